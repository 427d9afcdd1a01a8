package unnamed;

import android.view.View;
import android.view.Window;

/** Insets controller for API 26-29: k() makes the status and navigation bar icons dark. */
public class e10 extends d10 {
    public e10(Window window) {
        super(window);
    }

    @Override
    public void k() {
        super.k();
        View decor = a.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
