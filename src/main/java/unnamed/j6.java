package unnamed;

import android.content.Context;

import com.example.rumiyo.RumiyoWebActivity;

/** Tag 1: gives the activity's AudioManager. */
public final class j6 {
    public final RumiyoWebActivity a;
    public final byte b;

    public j6(RumiyoWebActivity activity, byte tag) {
        a = activity;
        b = tag;
    }

    public final Object a() {
        return a.getSystemService(Context.AUDIO_SERVICE);
    }
}
