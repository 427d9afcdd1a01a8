/*
 * Stand-in for the Play Store's in-app update service, which can't be had here. A run offers a
 * newer version by setting the system property "vantel.update.versionCode" above the installed
 * versionCode; without it there is no update. The flexible flow is accepted at once and reports
 * downloading, then (a main-thread turn later) downloaded, to the registered listeners;
 * completeUpdate installs the downloaded version.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public final class AppUpdateManager {
    public static final int NO_UPDATE = 0;
    public static final int UPDATE_AVAILABLE = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 3;

    private final ArrayList<InstallListener> listeners = new ArrayList<>();
    private int installedVersion;
    private int flowStatus = NO_UPDATE;

    public AppUpdateManager(Context context) {
        try {
            installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installedVersion = 0;
        }
    }

    private static int availableVersion() {
        return Integer.getInteger("vantel.update.versionCode", 0);
    }

    /** A task with the update state: a running flow's status, else whether an update is offered. */
    public final synchronized Task getUpdateStatus() {
        TaskCompletionSource source = new TaskCompletionSource();
        if (flowStatus != NO_UPDATE) {
            source.setResult(flowStatus);
        } else {
            source.setResult(availableVersion() > installedVersion ? UPDATE_AVAILABLE : NO_UPDATE);
        }
        return source.task;
    }

    public final synchronized void registerListener(InstallListener listener) {
        listeners.add(listener);
    }

    public final synchronized void unregisterListener(InstallListener listener) {
        listeners.remove(listener);
    }

    public final void startFlexibleUpdate(Activity activity, int requestCode) {
        Log.i("AppUpdateManager", "Flexible update accepted (request " + requestCode + ")");
        report(DOWNLOADING);
        new Handler(Looper.getMainLooper()).post(() -> report(DOWNLOADED));
    }

    /** Installs a downloaded update; anything else is ignored. */
    public final synchronized void completeUpdate() {
        if (flowStatus != DOWNLOADED) return;
        installedVersion = availableVersion();
        Log.i("AppUpdateManager", "Update installed: versionCode " + installedVersion);
        flowStatus = NO_UPDATE;
    }

    private void report(int status) {
        ArrayList<InstallListener> current;
        synchronized (this) {
            flowStatus = status;
            current = new ArrayList<>(listeners);
        }
        for (InstallListener listener : current) listener.onStateUpdate(status);
    }
}
