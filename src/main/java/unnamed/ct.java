package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 9: retries a failed page load, as "Try again" does. Tag 13: supplies the object it holds. */
public final class ct {
    public final Object a;
    public final byte b;

    public ct(Object held, byte tag) {
        a = held;
        b = tag;
    }

    public final Object c() {
        if (b == 9) {
            RumiyoWebActivity activity = (RumiyoWebActivity) a;
            if (activity.loadFailed) new mt(activity).onClick(null);
            return null;
        }
        return a;
    }
}
