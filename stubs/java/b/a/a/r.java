package b.a.a;

import java.util.zip.ZipEntry;

/**
 * Stand-in for the zip codec's archive entry, on java.util.zip; b() is its name.
 */
public class r extends ZipEntry {

    public r(String name) {
        super(name);
    }

    public String b() {
        return getName();
    }
}
