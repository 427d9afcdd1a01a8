package unnamed;

/** The install listener: a downloaded update is completed. */
public final class u0 {
    public final pv a;

    public u0(pv helper) {
        a = helper;
    }

    public final void a(int status) {
        if (status == i80.DOWNLOADED) ((i80) a.d).completeUpdate();
    }
}
