/*
 * Static helpers for HTTP text, record storage and string handling. openConnection sends a GET and
 * returns the body stream, and readUtf8 decodes that stream byte by byte. readStream decodes
 * through a UTF-8 reader instead and then passes the text through fixCharset. splitString and
 * parentUrl take apart the "key=file" lines and resource paths used by LanguageStrings.
 * readPhoneData returns the first record of the base store.
 */
package unnamed;

import data.store.RecordStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpTextUtils {

    // Downloads the resource and decodes its UTF-8 bytes by hand
    public static String readUtf8(String adress) throws IOException {
        InputStream is = openConnection(adress);
        StringBuffer sb = new StringBuffer();
        int charvalue;
        char c;

        // The lead byte picks the sequence length. Below 128 is one byte, 192 to 223 two, 224 to
        // 239 three and 240 to 247 four, and 262144 is 1 << 18. For example, 0xD0 0x9F gives
        // ((208-192) << 6) + (159-128) = 1024 + 31 = 0x41F.
        while ((charvalue = is.read()) != -1) {
            if (charvalue < 128) {
                sb.append((char) charvalue);
            } else if (charvalue > 239 && charvalue < 248) {
                c = (char) (((charvalue - 240) * 262144)
                        + ((is.read() - 128) << 12)
                        + ((is.read() - 128) << 6)
                        + (is.read() - 128));
                sb.append(c);
            } else if (charvalue > 223) {
                c = (char) (((charvalue - 224) << 12)
                        + ((is.read() - 128) << 6)
                        + is.read() - 128);
                sb.append(c);
            } else if (charvalue > 191) {
                c = (char) (((charvalue - 192) << 6)
                        + is.read() - 128);
                sb.append(c);
            } else {
                // A stray continuation byte or a byte of 248 or more becomes U+FFFD.
                sb.append('\uFFFD');
            }
        }

        is.close();
        return sb.toString();
    }

    public static InputStream openConnection(String url) throws IOException {
        InputStream is = null;
        HttpConnection c = null;

        try {
            System.out.println("Query: " + url);
            // Spaces are the only characters rewritten, and each becomes '+'.
            url = url.replace(' ', '+');
            c = (HttpConnection) Connector.open(url);
            c.setRequestMethod("GET");
            c.setRequestProperty("User-Agent", "PhoneInfo");

            int rc = c.getResponseCode();
            // Any status other than 200 fails, redirects included.
            if (rc != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP response code: " + rc);
            }

            is = c.openInputStream();
            if (is == null) {
                throw new IOException("HTTPConnection Error");
            }
        } catch (Exception e) {
            // Every failure, the status check included, reaches the caller as one IOException
            // whose message wraps the original one.
            throw new IOException("IOException: " + e.toString());
        } finally {
            // Closed only on failure: the caller reads the returned stream from the open connection.
            if (c != null && is == null) {
                c.close();
            }
        }

        return is;
    }

    /**
     * Opens the base store, creating it if absent. It returns record 1 as a string, or null when
     * the store is empty or anything throws, and closes the store on each path.
     */
    public static String readPhoneData(int keyNum) {
        String s = null;
        try {
            AppState.baseStore = new RecordStorage(
                    "PhoneInfoBase", true);
            if (AppState.baseStore.recordCount() > 0) {
                s = RecordStorage.asString(AppState.baseStore.getRecord(1));
            }
        } catch (Exception e) {}
        if (AppState.baseStore != null) {
            AppState.baseStore.close();
        }
        return s;
    }

    public static String readStream(InputStream is, int charset)
            throws IOException {
        // Bytes are decoded as UTF-8 whatever charset value is passed, read in chunks of up to
        // 1024 chars.
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[1024];
        int count;

        while ((count = isr.read(buf)) != -1) {
            sb.append(buf, 0, count);
        }
        isr.close();

        // The text goes through fixCharset before trimming.
        return fixCharset(sb.toString()).trim();
    }

    public static String[] splitString(String source, String delimiter) {
        if (source == null) {
            return null;
        }
        if (source.equals("") || delimiter == null
                || delimiter.length() == 0) {
            // An empty source or an empty delimiter yields a one-element array holding the source
            // unchanged.
            return new String[]{source};
        }

        Vector vector = new Vector();
        int i = 0;
        int offset = source.indexOf(delimiter, i);

        // Empty pieces are kept, so "a==b" split on "=" gives "a", "", "b", and "a=" gives "a" and
        // "".
        while (offset != -1) {
            vector.addElement(source.substring(i, offset));
            i = offset + delimiter.length();
            offset = source.indexOf(delimiter, i);
        }
        vector.addElement(source.substring(i));

        String[] array = new String[vector.size()];
        for (int j = 0; j < array.length; j++) {
            array[j] = (String) vector.elementAt(j);
        }
        return array;
    }

    /**
     * Keeps everything up to and including the last slash, for example "/lang/list.txt" becomes
     * "/lang/". The result is null for an empty string or one without a slash.
     */
    public static String parentUrl(String baseUrl) {
        String newUrl = null;
        int lastSlash = 0;
        if (baseUrl.length() > 0) {
            lastSlash = baseUrl.lastIndexOf('/');
            if (lastSlash != -1) {
                newUrl = baseUrl.substring(0, lastSlash + 1);
            }
        }
        return newUrl;
    }

    // Shifts chars 0xC0-0xFF up to the Cyrillic letters 0x410-0x44F
    public static String fixCharset(String oldtext) {
        StringBuffer sb = null;
        char c;
        String newtext = null;
        if (oldtext != null && oldtext.length() > 0) {
            sb = new StringBuffer();
            for (int i = 0; i < oldtext.length(); i++) {
                c = oldtext.charAt(i);
                // For example, 0xC0 plus 0x350 is 0x410, and 0xFF becomes 0x44F. Null or empty
                // input returns null.
                if (c >= 0xC0 && c <= 0xff) {
                    c += 0x350;
                }
                sb.append(c);
            }
            newtext = sb.toString();
        }
        return newtext;
    }

    public static long roundToLong(double x) {
        // Halves round upward, so 2.5 gives 3 and -2.5 gives -2.
        return (long) Math.floor(x + 0.5d);
    }
}
