package unnamed;

import android.content.Context;

import com.example.rumiyo.RumiyoWebActivity;

import kotlin.jvm.functions.Function0;

/** Tag 1: gives the activity's AudioManager. */
public final class j6 implements Function0<Object> {
    public final RumiyoWebActivity a;
    public final byte b;

    public j6(RumiyoWebActivity activity, byte tag) {
        a = activity;
        b = tag;
    }

    @Override
    public Object invoke() {
        return a.getSystemService(Context.AUDIO_SERVICE);
    }
}
