package unnamed;

/** The install listener: a downloaded update is completed. */
public final class InstallListener {
    public final AppUpdateHelper helper;

    public InstallListener(AppUpdateHelper helper) {
        this.helper = helper;
    }

    public final void onStateUpdate(int status) {
        if (status == AppUpdateManager.DOWNLOADED) helper.updateManager.completeUpdate();
    }
}
