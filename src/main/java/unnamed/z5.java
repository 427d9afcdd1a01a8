/*
 * Holds one static method with no arguments and an empty body.
 */
package unnamed;

public final class z5 {
    public static void k() {
    }
}
