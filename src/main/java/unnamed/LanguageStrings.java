/*
 * Loads the language list and the chosen language's texts from resources. loadLangList returns the
 * list as lines, and selectEntry uses a "key=file" line from lines to load that file's entries.
 * entryValue then serves texts by index. The lines field must be filled before selectEntry or
 * currentKey is called, and selectEntry must run before entryValue.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LanguageStrings {

    String basePath;
    int index = 0;
    String[] lines;

    private String rawText;

    private String[] entries;

    public LanguageStrings(String basePath) {
        this.basePath = basePath;
    }

    private String loadResource(String resourcePath) throws IOException {
        String content;
        InputStream is = this.getClass().getResourceAsStream(resourcePath);
        if (is != null) {
            content = HttpTextUtils.readStream(is, 0);
        } else {
            content = null;
        }
        return content;
    }

    /**
     * Any failure, a missing resource included, surfaces as a NullPointerException that carries
     * the cause's text.
     */
    public final String[] loadLangList(String list) {
        try {
            rawText = loadResource(list);
            if (rawText != null) {
                return HttpTextUtils.splitString(rawText, "\n");
            } else {
                throw new Exception("variable text: null");
            }
        } catch (Exception e) {
            throw new NullPointerException(
                    "loadLangList: " + e.toString());
        }
    }

    public final void selectEntry(int index) throws IOException {
        this.index = index;
        // One trailing character is cut from the value on every line but the last. For example,
        // with basePath "/lang/list.txt" and a value of "b.txt" after the cut, the file loaded is
        // "/lang/b.txt".
        String[] names = HttpTextUtils.splitString(lines[index], "=");
        if (index != lines.length - 1) {
            names[1] = names[1].substring(0, names[1].length() - 1);
        }
        String data = loadResource(
                HttpTextUtils.parentUrl(basePath) + names[1]);
        entries = HttpTextUtils.splitString(data, "\n");
    }

    public final String entryValue(int index) {
        String string;
        // An index out of range returns its own number as text, so entryValue(200) with 150
        // entries gives "200". Every entry but the last loses its final character.
        if (index < entries.length && entries.length != 0) {
            if (index != entries.length - 1) {
                string = entries[index].substring(0,
                        entries[index].length() - 1);
            } else {
                string = entries[index];
            }
        } else {
            string = Integer.toString(index);
        }
        return string;
    }

    public final String toString() {
        return rawText;
    }

    /**
     * Returns the current line's value without its extension, for example "b.txt" gives "b".
     */
    public final String currentKey() {
        String[] names = HttpTextUtils.splitString(
                lines[index], "=");
        int dot = names[1].lastIndexOf('.');
        if (dot != -1) {
            names[1] = names[1].substring(0, dot);
        }
        return names[1];
    }
}
