/*
 * Sets dark status-bar and navigation-bar icons through the API 30 WindowInsetsController instead
 * of the system UI flags the parent classes set.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** Insets controller for API 30+: dark status and navigation bar icons. */
public class InsetsControllerApi30 extends InsetsControllerApi26 {
    public InsetsControllerApi30(Window window) {
        super(window);
    }

    @Override
    public void setLightSystemBars() {
        // The same bits are passed as value and mask, so both flags are turned on and all other
        // appearance bits stay unchanged.
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        window.getInsetsController().setSystemBarsAppearance(light, light);
    }
}
