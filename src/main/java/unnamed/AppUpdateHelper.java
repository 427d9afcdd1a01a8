package unnamed;

import android.app.Activity;

/** The activity's in-app updates: its update manager and the install listener registered on it. */
public final class AppUpdateHelper {
    public Activity activity;
    public AppUpdateManager updateManager;
    public InstallListener installListener;

    /** The first check: an available update starts the flexible flow. */
    public static void checkForUpdate(AppUpdateHelper helper) {
        helper.updateManager.getUpdateStatus().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new SuccessListener(new UpdateStatusCallback(helper, (byte) 0), (byte) 2));
    }
}
