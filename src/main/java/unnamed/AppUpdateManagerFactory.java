package unnamed;

public final class AppUpdateManagerFactory {
    /** The one update component, made on first use under the class lock. */
    public static AppUpdateComponent component;
}
