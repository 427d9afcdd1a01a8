package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

import org.json.JSONObject;

/** Tag 3: hands the push token to the page. */
public final class th {
    public final RumiyoWebActivity a;
    public final byte b;

    public th(RumiyoWebActivity activity, byte tag) {
        a = activity;
        b = tag;
    }

    public final void a(Object token) {
        a.evaluateScript("window.onPushToken && window.onPushToken(" + JSONObject.quote((String) token) + ")");
    }
}
