package c.a.b.a;

/**
 * Stand-in for the UI library's menu option that opens a screen; it is titled by that screen.
 */
public class d implements c.a.b.f {
    private final c.a.b.c_2 screen;

    public d(c.a.b.c_2 target) {
        screen = target;
    }

    public String a() {
        return screen.getTitle();
    }

    public void b() {
        screen.f();
    }
}
