package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 0: evaluates the script in the page. */
public final class kt implements Runnable {
    public final RumiyoWebActivity a;
    public final String b;
    public final byte c;

    public kt(RumiyoWebActivity activity, String script, byte tag) {
        a = activity;
        b = script;
        c = tag;
    }

    @Override
    public void run() {
        a.webView.evaluateJavascript(b, null);
    }
}
