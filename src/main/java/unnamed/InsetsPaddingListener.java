/*
 * Pads the view it is attached to by the system bar insets, so content is not drawn under the
 * status or navigation bar.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Tag 0: pads the root by the system bars' insets. */
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final byte tag;

    public InsetsPaddingListener(byte tag) {
        this.tag = tag;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // API 30 and later read the systemBars inset type; older releases fall back to the system
        // window inset getters.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        } else {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
