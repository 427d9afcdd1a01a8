package unnamed;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.rumiyo.RumiyoWebActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The page's prompts: geolocation, camera and microphone capture, and file choosing. */
public final class qt extends WebChromeClient {
    public final RumiyoWebActivity a;

    public qt(RumiyoWebActivity activity) {
        a = activity;
    }

    /** The permission a capture resource needs, or null for other resources. */
    public static String a(String resource) {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) return "android.permission.CAMERA";
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) return "android.permission.RECORD_AUDIO";
        return null;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (ContextCompat.checkSelfPermission(a, "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(a, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            callback.invoke(origin, true, false);
            return;
        }
        a.geolocationCallback = callback;
        a.pendingGeoOrigin = origin;
        a.locationLauncher.launch(new String[]{
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ArrayList<String> resources = new ArrayList<>();
        LinkedHashSet<String> needed = new LinkedHashSet<>();
        boolean held = true;
        for (String resource : request.getResources()) {
            String permission = a(resource);
            if (permission == null) continue;
            resources.add(resource);
            needed.add(permission);
            held &= ContextCompat.checkSelfPermission(a, permission) == 0;
        }
        if (resources.isEmpty()) {
            request.deny();
        } else if (held) {
            request.grant(resources.toArray(new String[0]));
        } else {
            a.pendingPermissionRequest = request;
            a.mediaPermissionLauncher.launch(needed.toArray(new String[0]));
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (a.filePathCallback != null) a.filePathCallback.onReceiveValue(null);
        a.filePathCallback = callback;
        a.cameraLauncher.launch(new String[]{"android.permission.CAMERA"});
        return true;
    }
}
