package unnamed;

import android.view.View;
import android.view.Window;

/** Insets controller for API 26-29: dark status and navigation bar icons. */
public class InsetsControllerApi26 extends InsetsController {
    public InsetsControllerApi26(Window window) {
        super(window);
    }

    @Override
    public void setLightSystemBars() {
        super.setLightSystemBars();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
