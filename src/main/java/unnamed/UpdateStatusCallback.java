package unnamed;

/**
 * Update checks. Tag 0: an available update starts the flexible flow with request code 9001
 * (every update the stand-in offers may be flexible). Tag 1 (resume): a downloaded update is
 * completed.
 */
public final class UpdateStatusCallback {
    public final AppUpdateHelper helper;
    public final byte tag;

    public UpdateStatusCallback(AppUpdateHelper helper, byte tag) {
        this.helper = helper;
        this.tag = tag;
    }

    public final void onStatus(Object state) {
        AppUpdateManager manager = helper.updateManager;
        int status = (Integer) state;
        if (tag == 0 && status == AppUpdateManager.UPDATE_AVAILABLE) {
            manager.startFlexibleUpdate(helper.activity, 9001);
        } else if (tag == 1 && status == AppUpdateManager.DOWNLOADED) {
            manager.completeUpdate();
        }
    }
}
