package unnamed;

import android.view.View;
import android.view.Window;

/** Insets controller below API 26: k() makes the status bar icons dark. */
public class d10 {
    public final Window a;

    public d10(Window window) {
        a = window;
    }

    public void k() {
        View decor = a.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
