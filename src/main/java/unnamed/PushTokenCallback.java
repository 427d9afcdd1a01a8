/*
 * Passes a push token into the page by calling window.onPushToken, if the page defines that
 * function.
 */
package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

import org.json.JSONObject;

/** Tag 3: hands the push token to the page. */
public final class PushTokenCallback {
    public final RumiyoWebActivity activity;
    public final byte tag;

    public PushTokenCallback(RumiyoWebActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public final void onToken(Object token) {
        // JSONObject.quote turns the token into a quoted, escaped string literal, so its
        // characters cannot end the script call early.
        activity.evaluateScript("window.onPushToken && window.onPushToken(" + JSONObject.quote((String) token) + ")");
    }
}
