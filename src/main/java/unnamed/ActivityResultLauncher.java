package unnamed;

import android.app.Activity;

/** An activity result launcher: launch asks under its own request code through its contract. */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultCallback callback,
            ActivityResultContract contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public final void launch(Object input) {
        contract.launch(activity, input, requestCode);
    }
}
