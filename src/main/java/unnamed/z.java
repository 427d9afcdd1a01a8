package unnamed;

import android.app.Activity;

/** An activity result launcher: u asks under its own request code through its contract. */
public final class z {
    public final Activity a;
    public final int b;
    public final ht c;
    public final y d;

    public z(Activity activity, int requestCode, ht callback, y contract) {
        a = activity;
        b = requestCode;
        c = callback;
        d = contract;
    }

    public final void u(Object input) {
        d.b(a, input, b);
    }
}
