package unnamed;

import android.view.Window;

public final class WindowCompatApi30 {
    /** API 30+: whether the decor view fits the system windows. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
