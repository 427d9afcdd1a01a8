package unnamed;

/**
 * Update checks. Tag 0: an available update starts the flexible flow with request code 9001
 * (every update the stand-in offers may be flexible). Tag 1 (resume): a downloaded update is
 * completed.
 */
public final class o0 {
    public final pv a;
    public final byte b;

    public o0(pv helper, byte tag) {
        a = helper;
        b = tag;
    }

    public final void a(Object state) {
        i80 manager = (i80) a.d;
        int status = (Integer) state;
        if (b == 0 && status == i80.UPDATE_AVAILABLE) {
            manager.startFlexibleUpdate(a.c, 9001);
        } else if (b == 1 && status == i80.DOWNLOADED) {
            manager.completeUpdate();
        }
    }
}
