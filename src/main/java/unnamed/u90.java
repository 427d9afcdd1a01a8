package unnamed;

import android.content.Context;

/** The update component: c hands the manager built from the context its source supplies. */
public final class u90 {
    public final ct c;

    public u90(ct contextSource) {
        c = new ct(new i80((Context) contextSource.c()), (byte) 13);
    }
}
