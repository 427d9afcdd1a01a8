package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches the network while d is true, and retries a failed load through c once it is back. */
public final class zp {
    public final Activity a;
    public final DeferredCall c;
    public boolean d;
    public final h3 g;

    public zp(Activity activity, DeferredCall retry) {
        a = activity;
        c = retry;
        g = new h3(this);
    }

    public final ConnectivityManager e() {
        return (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void h() {
        g.a();
        d = true;
    }

    /** On resume and when a network comes back: retry a failed load if the network is up. */
    public final void f() {
        NetworkInfo network = d ? e().getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) c.invoke();
    }
}
