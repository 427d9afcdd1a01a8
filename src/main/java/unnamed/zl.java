package unnamed;

public final class zl {
    /** A hash capacity that holds n entries without a rehash at the default load factor. */
    public static int p(int n) {
        return n < 3 ? n + 1 : (int) (n / 0.75f + 1.0f);
    }
}
