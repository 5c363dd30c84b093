/*
 * Supplies theme colours read from text style files bundled as resources. The constructor reads a
 * list file whose lines have the form name=file, and selectStyle loads the chosen file's text into
 * currentStyle. Every colour getter and hasAllColors find one tag in that text through parseColor.
 * A colour is a hex number between <Key> and </Key>, and -1 marks a tag that is missing or
 * unreadable. A selectStyle call must succeed before any colour method runs, because each of them
 * reads currentStyle.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import ui.toolkit.Theme;

public final class ThemeStyles extends Theme {
    /**
     * Path of the list file, kept so style file names can be resolved against it.
     */
    private String path;
    /**
     * Raw text of the list file, set by loadStyles.
     */
    private String text;
    /**
     * One entry per list line; null when the list resource cannot be read.
     */
    private String[] styleLines;
    /**
     * The index last passed to selectStyle, recorded even when that selection fails.
     */
    private int selectedIndex;
    /**
     * Text of the selected style file; null until a selectStyle call succeeds, and left unchanged
     * by a later call that fails.
     */
    private String currentStyle;


    public ThemeStyles(String filePath) {
        path = filePath;
        styleLines = loadStyles(filePath);
    }

    /**
     * Reads bytes up to the end of the stream, one char per byte. Bytes 192 to 255 are raised by
     * 0x350, so 0xC0 becomes U+0410; every other byte keeps its own value.
     */
    private static String readStream(DataInputStream input) throws
        IOException {
        StringBuffer buffer = new StringBuffer();
        int symbol;
        int i;

        for (i = 0; (symbol = input.read()) != -1; i++) {
            // байты 0xC0..0xFF переводятся в кириллицу Unicode
            if (symbol >= 192 && symbol <= 255) {
                symbol = symbol + 0x350;
            }
            buffer.append((char) symbol);
        }
        return buffer.toString();

    }

    /**
     * Returns the whole resource as text. The result is null when getResourceAsStream finds
     * nothing at the path or when reading throws.
     */
    private String loadText(String filePath) {
        String result;
        InputStream inputStream;
        DataInputStream inputDataStream;
        inputStream = null;
        inputDataStream = null;
        result = null;
        try {
            inputStream = getClass().getResourceAsStream(filePath);
            if (inputStream != null) {
                inputDataStream = new DataInputStream(inputStream);
                result = readStream(inputDataStream);
                inputDataStream.close();
                inputStream.close();
            }
            return result;
        } catch (Exception e) {
            System.out.println("exception: " + e.getMessage());
            e.printStackTrace();
            result = null;
            return result;

        }
    }

    /**
     * Splits the list text at newlines; the exception for a missing resource is caught here, so
     * the result is null instead.
     */
    private String[] loadStyles(String infoFilePath) {
        String[] strings;
        try {
            text = loadText(infoFilePath);
            if (text == null) {
                throw new Exception("variable StylesList: null");
            }
            strings = HttpTextUtils.splitString(text, "\n");
        } catch (Exception e) {
            strings = null;
        }
        return strings;
    }

    /**
     * Style text that is empty counts the same as no style.
     */
    public final boolean hasCurrentStyle() {
        boolean hasStyle;
        hasStyle = true;
        if (currentStyle == null || currentStyle.length() == 0) {
            hasStyle = false;
        }
        return hasStyle;
    }

    /**
     * Returns the hex number between the first <key> and the first </key>. The result is -1, that
     * is 0xffffffff, when either string is empty, a tag is missing or the text is not hex.
     * Example: in "<FontColor>ff0000</FontColor>" begin is 0, the value starts at 0 + 9 + 2 = 11,
     * and the result is 0xff0000.
     */
    private static int parseColor(String sourceString, String key) {
        int begin;
        int end;
        int color;

        begin = 0;
        end = 0;
        color = 0xffffffff;
        if (sourceString.length() > 0 && key.length() > 0) {
            begin = sourceString.indexOf("<" + key + ">");
            end = sourceString.indexOf("</" + key +
                                        ">");
            if (begin != -1 && end != -1) {
                try {
                    // key.length() + 2 skips the key and the '<' and '>' around it.
                    color =
                      Integer.parseInt(sourceString.substring(begin + key.length() + 2,
                                                      end), 16);
                } catch (Exception e) {
                    System.out.println("ERROR ThemeViewer in line 82 : " + e);
                    color = 0xffffffff;
                }
            }
        }
        return color;
    }

	/**
	 * Returns false and keeps the earlier currentStyle when the index is out of range or the style
	 * file cannot be read.
	 */
	public final boolean selectStyle(int index){
		String line;
        boolean noError;
        noError = true;
        selectedIndex = index;
        try {
            line = styleLines[index];
            String[] stringArray = HttpTextUtils.splitString(line, "=");
            // у всех строк, кроме последней, отрезается завершающий символ
            if (index != styleLines.length - 1) {
                stringArray[1] = stringArray[1].substring(0, stringArray[1].length() - 1);
            }
            // The file name taken from the line is appended to HttpTextUtils.parentUrl of the list
            // path.
            String style = loadText(HttpTextUtils.parentUrl(path) + stringArray[1]);
            if (style == null) {
                throw new Exception("style file missing: " + stringArray[1]);
            }
            currentStyle = style;
        } catch (Exception e) {
            noError = false;
        }
		return noError;
	}

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the part of the line before '='; the index must be below getStyleCount, since it is
     * not checked.
     */
    public final String getStyleName(int index) {
        String line, styleName;
        styleName = "";
        line = styleLines[index];
        String[] stringArray = HttpTextUtils.splitString(line, "=");
        styleName = stringArray[0];
        return styleName;
    }

    public final int getStyleCount() {
        return styleLines.length;
    }

    // цвета темы, считанные из выбранного стиля

    public final int getBackgroundColor() {
        // Like every colour getter below, this parses currentStyle again on each call and returns
        // -1 for a missing or bad tag.
        return parseColor(currentStyle,
                          "BackgroundColor");
    }

    public final int getFontColor() {
        return parseColor(currentStyle, "FontColor");
    }

    public final int getBorderColor() {
        return parseColor(currentStyle,
                          "BorderColor");
    }

    public final int getHighlightColor() {
        return parseColor(currentStyle,
                          "HighlightColor");
    }

    public final int getMenuBarBackgroundColor() {
        return parseColor(currentStyle,
                          "MenuBarBackgroundColor");
    }

    public final int getMenuBarHighlightColor() {
        return parseColor(currentStyle,
                          "MenuBarHighlightColor");
    }

    public final int getMenuBarBorderColor() {
        return parseColor(currentStyle,
                          "MenuBarBorderColor");
    }

    public final int getMenuFontColor() {
        return parseColor(currentStyle,
                          "MenuFontColor");
    }

    public final int getMenuFontHighlightColor() {
        return parseColor(currentStyle,
                          "MenuFontHighlightColor");
    }

    public final int getTitleBarBackgroundColor() {
        return parseColor(currentStyle,
                          "TitleBarBackgroundColor");
    }

    public final int getTitleBarHighlightColor() {
        return parseColor(currentStyle,
                          "TitleBarHighlightColor");
    }

    public final int getTitleBarBorderColor() {
        return parseColor(currentStyle,
                          "TitleBarBorderColor");
    }

    public final int getTitleFontColor() {
        return parseColor(currentStyle,
                          "TitleFontColor");
    }

    public final int getScrollbarBackgroundColor() {
        return parseColor(currentStyle,
                          "ScrollbarBackgroundColor");
    }

    public final int getScrollbarHighlightColor() {
        return parseColor(currentStyle,
                          "ScrollbarHighlightColor");
    }

    public final int getScrollbarBorderColor() {
        return parseColor(currentStyle,
                          "ScrollbarBorderColor");
    }

    public final int getScrollbarTrackbarColor() {
        return parseColor(currentStyle,
                          "ScrollbarTrackbarColor");
    }

    /**
     * True only when all seventeen tags parse. The && chain stops at the first -1, and a null
     * currentStyle must be ruled out first, as StartupTask does with hasCurrentStyle.
     */
    public final boolean hasAllColors() {
        boolean noErrors;
        noErrors = false;
        if (parseColor(currentStyle, "BackgroundColor") != -1 &&
            parseColor(currentStyle, "FontColor") != -1 &&
            parseColor(currentStyle, "BorderColor") != -1 &&
            parseColor(currentStyle, "HighlightColor") != -1 &&
            parseColor(currentStyle, "MenuBarBackgroundColor") != -1 &&
            parseColor(currentStyle, "MenuBarHighlightColor") != -1 &&
            parseColor(currentStyle, "MenuBarBorderColor") != -1 &&
            parseColor(currentStyle, "MenuFontColor") != -1 &&
            parseColor(currentStyle, "MenuFontHighlightColor") != -1 &&
            parseColor(currentStyle, "TitleBarBackgroundColor") != -1 &&
            parseColor(currentStyle, "TitleBarHighlightColor") != -1 &&
            parseColor(currentStyle, "TitleBarBorderColor") != -1 &&
            parseColor(currentStyle, "TitleFontColor") != -1 &&
            parseColor(currentStyle, "ScrollbarBackgroundColor") != -1 &&
            parseColor(currentStyle, "ScrollbarHighlightColor") != -1 &&
            parseColor(currentStyle, "ScrollbarBorderColor") != -1 &&
            parseColor(currentStyle, "ScrollbarTrackbarColor") != -1
            ) {
            noErrors = true;
        }
        return noErrors;
    }
}
