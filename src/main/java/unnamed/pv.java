package unnamed;

import android.app.Activity;

/** AppUpdateHelper: c the activity, d the update manager, f its install listener. */
public final class pv {
    public Activity c;
    public Object d;
    public Object f;

    /** The first check: an available update starts the flexible flow. */
    public static void b(pv helper) {
        ((i80) helper.d).a().d(vx.a, new p0(new o0(helper, (byte) 0), (byte) 2));
    }
}
