package unnamed;

public final class q40 {
    /** The one update component, made on first use under the class lock. */
    public static u90 b;
}
