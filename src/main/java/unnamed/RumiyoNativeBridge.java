/*
 * Exposes call controls to page script: audio routing, call mode, ringtone playback and opening
 * links outside the app. Audio routing is handed to runOnMainThread, and its answer is read back
 * from the action. Call state and the ringtone live in fields on RumiyoWebActivity, so
 * startRingtone and stopRingtone share activity.ringtone.
 */
package unnamed;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.example.rumiyo.RumiyoWebActivity;

/** The script bridge the page reaches as RumiyoNative. Its methods run on the WebView's thread. */
public final class RumiyoNativeBridge {
    public final RumiyoWebActivity activity;

    public RumiyoNativeBridge(RumiyoWebActivity activity) {
        this.activity = activity;
    }

    /** Routes call audio to "speaker", "earpiece", "wired" or "bluetooth"; true when applied. */
    @JavascriptInterface
    public boolean setAudioRoute(String route) {
        AudioRouteAction action = new AudioRouteAction(activity, route);
        try {
            // runOnMainThread is awaited here, so applied holds the answer on return. If this
            // thread is interrupted, the interrupt flag is restored and applied may still be
            // false.
            activity.runOnMainThread(action);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return action.applied;
    }

    @JavascriptInterface
    public void setCallActive(boolean active) {
        activity.callActive = active;
        if (active) {
            activity.audioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Records that this bridge switched the audio mode to MODE_IN_COMMUNICATION.
            activity.audioModeSet = true;
        } else {
            activity.resetAudioRoute();
        }
    }

    @JavascriptInterface
    public void startRingtone() {
        // Stopping first means at most one ringtone plays at a time. getRingtone may return null,
        // and null is stored as is.
        stopRingtone();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
        activity.ringtone = ringtone;
        if (ringtone != null) ringtone.play();
    }

    @JavascriptInterface
    public void stopRingtone() {
        Ringtone ringtone = activity.ringtone;
        if (ringtone != null) ringtone.stop();
        activity.ringtone = null;
    }

    @JavascriptInterface
    public void openExternal(String url) {
        activity.openExternalUri(Uri.parse(url));
    }
}
