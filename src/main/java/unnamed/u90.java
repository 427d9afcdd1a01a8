package unnamed;

import android.content.Context;

/** The update component: c hands the manager built from the context its source supplies. */
public final class u90 {
    public final DeferredCall c;

    public u90(DeferredCall contextSource) {
        c = new DeferredCall(new i80((Context) contextSource.invoke()), (byte) 13);
    }
}
