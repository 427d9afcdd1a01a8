package unnamed;

/**
 * A success listener: tag 2 hands the update state to UpdateStatusCallback, tag 5 the push
 * token to PushTokenCallback.
 */
public final class SuccessListener {
    public final Object target;
    public final byte tag;

    public SuccessListener(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    public final void onSuccess(Object result) {
        switch (tag) {
            case 2:
                ((UpdateStatusCallback) target).onStatus(result);
                return;
            case 5:
                ((PushTokenCallback) target).onToken(result);
                return;
            default:
        }
    }
}
