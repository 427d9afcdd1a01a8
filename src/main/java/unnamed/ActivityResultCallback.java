/*
 * Turns each launcher's parsed answer into the reply the page or activity is waiting for, with the
 * case chosen by tag. Tags 0 and 1 get a permission map from a WebView media or geolocation
 * prompt, tag 2 gets a result-code/Intent pair from the file chooser, tag 3 gets the camera answer
 * and builds the chooser, and tag 4 logs an answer. The pending objects live on RumiyoWebActivity:
 * RumiyoWebChromeClient stores them before launching, and each case reads and clears the one it
 * answers, so a second answer finds nothing to reply to. Tag 3 launches through
 * fileChooserLauncher and sets the cameraUri that tag 2 falls back on.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.webkit.PermissionRequest;

import com.example.rumiyo.RumiyoWebActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The activity's result callbacks. Tag 0 answers the page's media request, 1 its geolocation
 * prompt, 2 its file chooser, 3 opens the chooser once the camera was asked for, 4 logs the
 * notification permission answer. Each pending field is cleared once it is answered.
 */
public final class ActivityResultCallback {
    public final RumiyoWebActivity activity;
    public final byte tag;

    public ActivityResultCallback(RumiyoWebActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public final void onActivityResult(Object result) {
        switch (tag) {
            case 0: {
                // Grant the resources whose permissions were granted, else deny.
                PermissionRequest request = activity.pendingPermissionRequest;
                // Cleared before the null check, so the field never keeps a request that has
                // already been answered.
                activity.pendingPermissionRequest = null;
                if (request == null) return;
                // result is a map from permission to granted, and a resource is kept only when its
                // permission maps to TRUE. For example, if video and audio were asked and only
                // CAMERA was granted, only RESOURCE_VIDEO_CAPTURE is granted.
                Map grants = (Map) result;
                ArrayList<String> granted = new ArrayList<>();
                for (String resource : request.getResources()) {
                    if (Boolean.TRUE.equals(grants.get(RumiyoWebChromeClient.permissionFor(resource)))) granted.add(resource);
                }
                // When nothing was allowed, the whole request is denied rather than granted with
                // an empty list.
                if (granted.isEmpty()) {
                    request.deny();
                } else {
                    request.grant(granted.toArray(new String[0]));
                }
                return;
            }
            case 1: {
                Map grants = (Map) result;
                // Either location permission is enough, so fine denied with coarse granted still
                // allows the origin. The false argument asks WebView not to retain the choice.
                boolean granted = Boolean.TRUE.equals(grants.get("android.permission.ACCESS_FINE_LOCATION"))
                        || Boolean.TRUE.equals(grants.get("android.permission.ACCESS_COARSE_LOCATION"));
                if (activity.geolocationCallback != null) {
                    activity.geolocationCallback.invoke(activity.pendingGeoOrigin, granted, false);
                }
                // Both fields are cleared even when no callback was waiting.
                activity.geolocationCallback = null;
                activity.pendingGeoOrigin = null;
                return;
            }
            case 2: {
                Pair<Integer, Intent> answer = (Pair<Integer, Intent>) result;
                Uri[] uris = null;
                // Any result but RESULT_OK, such as a cancelled chooser, leaves uris null, which
                // tells the WebView that nothing was picked.
                if (answer.first == Activity.RESULT_OK) {
                    Intent data = answer.second;
                    // Sources are tried in order: a multi-select ClipData, then a single data Uri,
                    // then the camera Uri when the result carried no data, as when a camera app
                    // wrote to EXTRA_OUTPUT and returned no Intent.
                    ClipData clip = data == null ? null : data.getClipData();
                    if (clip != null) {
                        uris = new Uri[clip.getItemCount()];
                        for (int i = 0; i < uris.length; i++) uris[i] = clip.getItemAt(i).getUri();
                    } else if (data != null && data.getData() != null) {
                        uris = new Uri[]{data.getData()};
                    } else if (activity.cameraUri != null) {
                        uris = new Uri[]{activity.cameraUri};
                    }
                }
                // Null-checked and then cleared, so each chooser callback receives one answer.
                if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(uris);
                activity.filePathCallback = null;
                return;
            }
            case 3: {
                // The chooser offers any openable file of any type; a camera capture is added as
                // an initial choice only when CAMERA was granted.
                Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
                picker.addCategory(Intent.CATEGORY_OPENABLE);
                picker.setType("*/*");
                Intent chooser = Intent.createChooser(picker, null);
                // Reset first, so a photo Uri from an earlier chooser cannot be returned by case 2
                // after the camera was refused.
                activity.cameraUri = null;
                if (Boolean.TRUE.equals(((Map) result).get("android.permission.CAMERA"))) {
                    // The photo is written to a new MediaStore entry, whose Uri is kept in cameraUri.
                    activity.cameraUri = activity.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
                }
                // The chooser is launched whether or not the camera was granted.
                activity.fileChooserLauncher.launch(chooser);
                return;
            }
            case 4:
                // result is logged exactly as the notification launcher's contract parsed it.
                Log.i("RumiyoWebActivity", "Notification permission granted: " + result);
                return;
            default:
        }
    }
}
