package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Applies an audio route on the main thread; c holds the answer. */
public final class qf {
    public final RumiyoWebActivity a;
    public final String b;
    public volatile boolean c;

    public qf(RumiyoWebActivity activity, String route) {
        a = activity;
        b = route;
    }

    public final void a() {
        c = a.setCommunicationRoute(b);
    }
}
