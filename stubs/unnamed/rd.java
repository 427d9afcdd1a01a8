/*
 * Stand-in for the push service's app object, which can't be had here: b() is the default app.
 */
package unnamed;

public final class rd {
    private static final rd DEFAULT = new rd();

    public static rd b() {
        return DEFAULT;
    }
}
