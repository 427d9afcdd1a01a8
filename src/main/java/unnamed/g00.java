package unnamed;

public final class g00 {
    public static int a;
}
