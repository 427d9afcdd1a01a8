package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 0: fade the "Connecting…" row in while the page is not shown yet. Tag 1: remove the splash. */
public final class SplashRunnable implements Runnable {
    public final RumiyoWebActivity activity;
    public final byte tag;

    public SplashRunnable(RumiyoWebActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 0) {
            if (!activity.webRevealed) activity.connectingView.animate().alpha(1f).setDuration(260).start();
        } else {
            activity.rootLayout.removeView(activity.splashView);
        }
    }
}
