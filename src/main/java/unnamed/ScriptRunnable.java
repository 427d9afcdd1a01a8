/*
 * Evaluates its stored script in the activity's WebView when run.
 */
package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 0: evaluates the script in the page. */
public final class ScriptRunnable implements Runnable {
    public final RumiyoWebActivity activity;
    public final String script;
    public final byte tag;

    public ScriptRunnable(RumiyoWebActivity activity, String script, byte tag) {
        this.activity = activity;
        this.script = script;
        this.tag = tag;
    }

    @Override
    public void run() {
        // WebView methods must be called on its UI thread. The null callback discards whatever
        // value the script returns.
        activity.webView.evaluateJavascript(script, null);
    }
}
