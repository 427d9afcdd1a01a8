package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 0: fade the "Connecting…" row in while the page is not shown yet. Tag 1: remove the splash. */
public final class lt implements Runnable {
    public final RumiyoWebActivity a;
    public final byte b;

    public lt(RumiyoWebActivity activity, byte tag) {
        a = activity;
        b = tag;
    }

    @Override
    public void run() {
        if (b == 0) {
            if (!a.webRevealed) a.connectingView.animate().alpha(1f).setDuration(260).start();
        } else {
            a.rootLayout.removeView(a.splashView);
        }
    }
}
