/*
 * Supplies the activity's AudioManager on demand as a Kotlin Function0, so the service is fetched
 * only when invoke is called.
 */
package unnamed;

import android.content.Context;

import com.example.rumiyo.RumiyoWebActivity;

import kotlin.jvm.functions.Function0;

/** Tag 1: gives the activity's AudioManager. */
public final class SystemServiceLookup implements Function0<Object> {
    public final RumiyoWebActivity activity;
    public final byte tag;

    public SystemServiceLookup(RumiyoWebActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        // Looked up from the activity on each invoke call rather than cached here.
        return activity.getSystemService(Context.AUDIO_SERVICE);
    }
}
