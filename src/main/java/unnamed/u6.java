package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class u6 {
    /** The saved "cameraUri", read in the typed API 33 form. */
    public static Object b(Bundle bundle) {
        return bundle.getParcelable("cameraUri", Uri.class);
    }
}
