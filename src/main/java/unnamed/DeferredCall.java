package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 9: retries a failed page load, as "Try again" does. Tag 13: supplies the object it holds. */
public final class DeferredCall {
    public final Object target;
    public final byte tag;

    public DeferredCall(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    public final Object invoke() {
        if (tag == 9) {
            RumiyoWebActivity activity = (RumiyoWebActivity) target;
            if (activity.loadFailed) new RetryClickListener(activity).onClick(null);
            return null;
        }
        return target;
    }
}
