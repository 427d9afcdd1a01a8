package unnamed;

import com.example.rumiyo.RumiyoWebActivity;

/** Applies an audio route on the main thread; applied holds the answer. */
public final class AudioRouteAction {
    public final RumiyoWebActivity activity;
    public final String route;
    public volatile boolean applied;

    public AudioRouteAction(RumiyoWebActivity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    public final void apply() {
        applied = activity.setCommunicationRoute(route);
    }
}
