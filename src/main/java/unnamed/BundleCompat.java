package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class BundleCompat {
    /** The saved "cameraUri", read in the typed API 33 form. */
    public static Uri getCameraUri(Bundle bundle) {
        return bundle.getParcelable("cameraUri", Uri.class);
    }
}
