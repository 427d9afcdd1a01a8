package unnamed;

import android.content.Context;

/** The update component: managerSource hands the manager built from the supplied context. */
public final class AppUpdateComponent {
    public final DeferredCall managerSource;

    public AppUpdateComponent(DeferredCall contextSource) {
        managerSource = new DeferredCall(new AppUpdateManager((Context) contextSource.invoke()), (byte) 13);
    }
}
