/*
 * Runs one of two jobs chosen by tag and signals completion in each case. Tag 6 calls
 * FirebaseMessaging.token() and completes the TaskCompletionSource with the token or with the
 * exception. Tag 11 applies an AudioRouteAction and then counts down the latch that another thread
 * blocks on.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;

/** Tag 6: fetches the push token into the source. Tag 11: runs the action, then opens the latch. */
public final class CompletingRunnable implements Runnable {
    public final Object subject;
    public final Object completion;
    public final byte tag;

    public CompletingRunnable(Object subject, Object completion, byte tag) {
        this.subject = subject;
        this.completion = completion;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (tag) {
            case 6:
                try {
                    ((TaskCompletionSource) completion).setResult(((FirebaseMessaging) subject).token());
                } catch (Exception e) {
                    ((TaskCompletionSource) completion).setException(e);
                }
                return;
            case 11:
                // The finally opens the latch even when apply throws, so the waiting thread is
                // never left blocked.
                try {
                    ((AudioRouteAction) subject).apply();
                } finally {
                    ((CountDownLatch) completion).countDown();
                }
                return;
            default:
        }
    }
}
