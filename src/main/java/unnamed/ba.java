package unnamed;

import android.content.Context;

public final class ba {
    /** 0 when the permission is held. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
