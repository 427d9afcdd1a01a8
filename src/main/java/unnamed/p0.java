package unnamed;

/**
 * A success listener: tag 2 hands the update state to o0, tag 5 the push token to
 * PushTokenCallback.
 */
public final class p0 {
    public final Object a;
    public final byte b;

    public p0(Object target, byte tag) {
        a = target;
        b = tag;
    }

    public final void a(Object result) {
        switch (b) {
            case 2:
                ((o0) a).a(result);
                return;
            case 5:
                ((PushTokenCallback) a).onToken(result);
                return;
            default:
        }
    }
}
