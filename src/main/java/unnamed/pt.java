package unnamed;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.example.rumiyo.RumiyoWebActivity;

/** The script bridge the page reaches as RumiyoNative. Its methods run on the WebView's thread. */
public final class pt {
    public final RumiyoWebActivity a;

    public pt(RumiyoWebActivity activity) {
        a = activity;
    }

    /** Routes call audio to "speaker", "earpiece", "wired" or "bluetooth"; true when applied. */
    @JavascriptInterface
    public boolean setAudioRoute(String route) {
        qf action = new qf(a, route);
        try {
            a.runOnMainThread(action);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return action.c;
    }

    @JavascriptInterface
    public void setCallActive(boolean active) {
        a.callActive = active;
        if (active) {
            a.audioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
            a.audioModeSet = true;
        } else {
            a.resetAudioRoute();
        }
    }

    @JavascriptInterface
    public void startRingtone() {
        stopRingtone();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Ringtone ringtone = RingtoneManager.getRingtone(a, uri);
        a.ringtone = ringtone;
        if (ringtone != null) ringtone.play();
    }

    @JavascriptInterface
    public void stopRingtone() {
        Ringtone ringtone = a.ringtone;
        if (ringtone != null) ringtone.stop();
        a.ringtone = null;
    }

    @JavascriptInterface
    public void openExternal(String url) {
        a.openExternalUri(Uri.parse(url));
    }
}
