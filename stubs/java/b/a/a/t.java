package b.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the zip codec's archive reader, handing on to java.util.zip: a() moves to the
 * next entry, and read() gives that entry's unpacked bytes.
 */
public class t extends ZipInputStream {

    public t(InputStream in) {
        super(in);
    }

    public r a() throws IOException {
        return (r) getNextEntry();
    }

    protected ZipEntry createZipEntry(String name) {
        return new r(name);
    }
}
