package b.a.a;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the zip codec's archive writer, handing on to java.util.zip.
 */
public class u extends ZipOutputStream {

    public u(OutputStream out) {
        super(out);
    }

    /**
     * The compression method: 8 deflates, 0 stores.
     */
    public void a(int method) {
        setMethod(method);
    }

    /**
     * The compression level, 0 to 9.
     */
    public void b(int level) {
        setLevel(level);
    }

    public void a(r entry) throws IOException {
        putNextEntry(entry);
    }

    /**
     * Ends the current entry.
     */
    public void b() throws IOException {
        closeEntry();
    }
}
