package unnamed;

import java.util.Objects;

public final class vi {
    public static boolean c(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws for a property read before it was set. */
    public static void x(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
