package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Back: steps back in the WebView's history while it can, else leaves the activity. */
public final class BackCallback implements Runnable {
    public final RumiyoWebActivity activity;

    public BackCallback(RumiyoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
