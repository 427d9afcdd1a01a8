/*
 * Answers the page's geolocation, camera/microphone and file chooser prompts. When the needed
 * permissions are already held, it replies at once. Otherwise it stores the WebView's callback or
 * request on RumiyoWebActivity and launches a permission launcher, whose callback replies later.
 * The file chooser always starts by asking for CAMERA.
 */
package unnamed;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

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
public final class RumiyoWebChromeClient extends WebChromeClient {
    public final RumiyoWebActivity activity;

    public RumiyoWebChromeClient(RumiyoWebActivity activity) {
        this.activity = activity;
    }

    /** The permission a capture resource needs, or null for other resources. */
    public static String permissionFor(String resource) {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) return "android.permission.CAMERA";
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) return "android.permission.RECORD_AUDIO";
        return null;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // If either fine or coarse location is already held, the origin is allowed at once without
        // retaining the choice.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PERMISSION_GRANTED) {
            callback.invoke(origin, true, false);
            return;
        }
        activity.geolocationCallback = callback;
        activity.pendingGeoOrigin = origin;
        activity.locationLauncher.launch(new String[]{
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // resources keeps only capture resources that map to a permission. needed drops duplicates
        // while keeping order, so two video resources ask for CAMERA once.
        ArrayList<String> resources = new ArrayList<>();
        LinkedHashSet<String> needed = new LinkedHashSet<>();
        boolean held = true;
        for (String resource : request.getResources()) {
            String permission = permissionFor(resource);
            // Other resources are left out of both the grant and the permission request.
            if (permission == null) continue;
            resources.add(resource);
            needed.add(permission);
            // held stays true only when every needed permission is already granted; one missing
            // permission sends the whole request to the user.
            held &= ContextCompat.checkSelfPermission(activity, permission) == PERMISSION_GRANTED;
        }
        // A request with no camera or microphone resource is denied outright.
        if (resources.isEmpty()) {
            request.deny();
        } else if (held) {
            request.grant(resources.toArray(new String[0]));
        } else {
            // Stored so the launcher's callback can answer the request after the user replies.
            activity.pendingPermissionRequest = request;
            activity.mediaPermissionLauncher.launch(needed.toArray(new String[0]));
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser that is still pending is answered with null first, so the WebView is not left
        // waiting on a replaced callback.
        if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = callback;
        activity.cameraLauncher.launch(new String[]{"android.permission.CAMERA"});
        // Returning true tells WebView that the callback will be answered later.
        return true;
    }
}
