package unnamed;

import android.view.View;
import android.view.Window;

/** Insets controller below API 26: setLightSystemBars() makes the status bar icons dark. */
public class InsetsController {
    public final Window window;

    public InsetsController(Window window) {
        this.window = window;
    }

    public void setLightSystemBars() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
