package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Back: steps back in the WebView's history while it can, else leaves the activity. */
public final class xe implements Runnable {
    public final RumiyoWebActivity a;

    public xe(RumiyoWebActivity activity) {
        a = activity;
    }

    @Override
    public void run() {
        if (a.webView.canGoBack()) {
            a.webView.goBack();
        } else {
            a.finish();
        }
    }
}
