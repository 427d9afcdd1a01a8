/*
 * Offers one static method that takes a context and does nothing.
 */
package unnamed;

import android.content.Context;

public final class ft {
    public static void a(Context context) {
    }
}
