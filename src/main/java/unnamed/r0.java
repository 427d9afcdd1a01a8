package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;

/** Tag 6: fetches the push token into the source. Tag 11: runs the action, then opens the latch. */
public final class r0 implements Runnable {
    public final Object a;
    public final Object b;
    public final byte c;

    public r0(Object first, Object second, byte tag) {
        a = first;
        b = second;
        c = tag;
    }

    @Override
    public void run() {
        switch (c) {
            case 6:
                try {
                    ((ux) b).b(((FirebaseMessaging) a).token());
                } catch (Exception e) {
                    ((ux) b).c(e);
                }
                return;
            case 11:
                try {
                    ((qf) a).a();
                } finally {
                    ((CountDownLatch) b).countDown();
                }
                return;
            default:
        }
    }
}
