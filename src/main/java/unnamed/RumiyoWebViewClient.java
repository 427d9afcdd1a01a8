package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.rumiyo.RumiyoWebActivity;

/** Routes the page's links and reports when the page finished or failed to load. */
public final class RumiyoWebViewClient extends WebViewClient {
    public final RumiyoWebActivity activity;

    public RumiyoWebViewClient(RumiyoWebActivity activity) {
        this.activity = activity;
    }

    /**
     * App-host http(s) links load in the WebView; other http(s) links and the tel, mailto, upi,
     * intent and UPI app schemes open outside; any other scheme is blocked. The request form of
     * this method hands the URL on to this one.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            if (RumiyoWebActivity.isAppHost(uri.getHost())) return false;
            activity.openExternalUri(uri);
        } else if ("tel".equals(scheme) || "mailto".equals(scheme) || "upi".equals(scheme)
                || "intent".equals(scheme) || activity.upiPackages.contains(scheme)) {
            activity.openExternalUri(uri);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webLoaded = true;
        activity.revealWebView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) return;
        activity.loadFailed = true;
        activity.errorView.setVisibility(View.VISIBLE);
        activity.splashView.setVisibility(View.GONE);
    }
}
