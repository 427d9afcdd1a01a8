package unnamed;

/** The source that completes its task a. */
public final class ux {
    public final pb0 a = new pb0();

    public final void b(Object result) {
        a.e(result, null);
    }

    public final void c(Exception error) {
        a.e(null, error);
    }
}
