package unnamed;

import android.view.Window;

public final class p00 {
    /** API 30+: whether the decor view fits the system windows. */
    public static void a(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
