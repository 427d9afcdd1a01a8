/*
 * Registers with ConnectivityManager for networks that have internet capability. When one becomes
 * available, it posts NetworkMonitor.retryIfConnected to the UI thread. NetworkMonitor.start calls
 * register, and registered records whether an unregister is still due.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/** The monitor's network callback: a network coming up runs retryIfConnected on the main thread. */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    private boolean registered;

    public NetworkWatcher(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    public final void register() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        monitor.connectivityManager().registerNetworkCallback(request, this);
        registered = true;
    }

    public final boolean isRegistered() {
        return registered;
    }

    public final void unregister() {
        monitor.connectivityManager().unregisterNetworkCallback(this);
        // Cleared after unregistering, so isRegistered reports false until register runs again.
        registered = false;
    }

    @Override
    public void onAvailable(Network network) {
        // onAvailable arrives off the UI thread, so the retry, which can reach views through
        // RetryClickListener, is moved onto the UI thread.
        monitor.activity.runOnUiThread(monitor::retryIfConnected);
    }
}
