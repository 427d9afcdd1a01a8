package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.rumiyo.RumiyoWebActivity;

/** Routes the page's links and reports when the page finished or failed to load. */
public final class rt extends WebViewClient {
    public final RumiyoWebActivity a;

    public rt(RumiyoWebActivity activity) {
        a = activity;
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
            a.openExternalUri(uri);
        } else if ("tel".equals(scheme) || "mailto".equals(scheme) || "upi".equals(scheme)
                || "intent".equals(scheme) || a.upiPackages.contains(scheme)) {
            a.openExternalUri(uri);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        a.webLoaded = true;
        a.revealWebView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) return;
        a.loadFailed = true;
        a.errorView.setVisibility(View.VISIBLE);
        a.splashView.setVisibility(View.GONE);
    }
}
