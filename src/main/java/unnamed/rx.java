package unnamed;

/** Makes its value through the initialiser on first use, then keeps it. */
public final class rx {
    private j6 initializer;
    private Object value;

    public rx(j6 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object a() {
        if (initializer != null) {
            value = initializer.a();
            initializer = null;
        }
        return value;
    }
}
