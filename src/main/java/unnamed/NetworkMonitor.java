package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches the network while watching is true, and retries a failed load once it is back. */
public final class NetworkMonitor {
    public final Activity activity;
    public final DeferredCall retry;
    public boolean watching;
    public final NetworkWatcher watcher;

    public NetworkMonitor(Activity activity, DeferredCall retry) {
        this.activity = activity;
        this.retry = retry;
        watcher = new NetworkWatcher(this);
    }

    public final ConnectivityManager connectivityManager() {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void start() {
        watcher.register();
        watching = true;
    }

    /** On resume and when a network comes back: retry a failed load if the network is up. */
    public final void retryIfConnected() {
        NetworkInfo network = watching ? connectivityManager().getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) retry.invoke();
    }
}
