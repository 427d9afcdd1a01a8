package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/** The network callback of zp: a network that becomes available runs zp.f on the main thread. */
public final class h3 extends ConnectivityManager.NetworkCallback {
    public final zp a;
    private boolean watching;

    public h3(zp owner) {
        a = owner;
    }

    public final void a() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        a.e().registerNetworkCallback(request, this);
        watching = true;
    }

    public final boolean p() {
        return watching;
    }

    public final void b() {
        a.e().unregisterNetworkCallback(this);
        watching = false;
    }

    @Override
    public void onAvailable(Network network) {
        a.a.runOnUiThread(a::f);
    }
}
