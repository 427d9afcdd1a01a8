/*
 * Hides the error panel, clears loadFailed and reloads the WebView. DeferredCall tag 9 calls it
 * with a null view.
 */
package unnamed;

import android.view.View;

import com.example.rumiyo.RumiyoWebActivity;

/** "Try again": hides the error panel and reloads the page. */
public final class RetryClickListener implements View.OnClickListener {
    public final RumiyoWebActivity activity;

    public RetryClickListener(RumiyoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorView.setVisibility(View.GONE);
        // Clearing loadFailed keeps a later network retry from reloading again unless
        // onReceivedError sets the flag once more.
        activity.loadFailed = false;
        activity.webView.reload();
    }
}
