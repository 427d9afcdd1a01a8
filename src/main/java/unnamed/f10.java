package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** Insets controller for API 30+: k() makes the status and navigation bar icons dark. */
public class f10 extends e10 {
    public f10(Window window) {
        super(window);
    }

    @Override
    public void k() {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        a.getInsetsController().setSystemBarsAppearance(light, light);
    }
}
