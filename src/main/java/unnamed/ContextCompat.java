package unnamed;

import android.content.Context;

public final class ContextCompat {
    /** 0 when the permission is held. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
