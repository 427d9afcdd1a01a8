package unnamed;

import android.content.Context;

public final class ContextCompat {
    /** PERMISSION_GRANTED when the permission is held. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
