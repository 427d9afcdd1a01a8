package unnamed;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.util.LinkedHashMap;

/**
 * Result contracts. Tag 0 requests several permissions (String[] in, a map of permission to
 * granted out), tag 1 one permission (String in, granted out), tag 2 starts an activity for its
 * result (Intent in, a pair of result code and data out).
 */
public final class ActivityResultContract {
    public final byte tag;

    public ActivityResultContract(byte tag) {
        this.tag = tag;
    }

    public final void launch(Activity activity, Object input, int requestCode) {
        switch (tag) {
            case 0:
                activity.requestPermissions((String[]) input, requestCode);
                break;
            case 1:
                activity.requestPermissions(new String[]{(String) input}, requestCode);
                break;
            default:
                activity.startActivityForResult((Intent) input, requestCode);
        }
    }

    /** The answer to a permission request; an interrupted request grants nothing. */
    public final Object parsePermissionResult(String[] permissions, int[] grantResults) {
        if (tag == 1) return grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED;
        LinkedHashMap<String, Boolean> grants = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            grants.put(permissions[i], grantResults[i] == PERMISSION_GRANTED);
        }
        return grants;
    }

    public final Object parseActivityResult(int resultCode, Intent data) {
        return new Pair<>(resultCode, data);
    }
}
