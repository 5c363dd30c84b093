package c.a.b;

/**
 * Stand-in for the UI library's menu item: a() is its title, b() runs when it is chosen.
 */
public interface f {
    String a();

    void b();
}
