package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A task: success listeners run on their executors once the result is set; a failure runs none. */
public final class Task {
    private final ArrayList<Object[]> waiting = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception failure;

    public final Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        synchronized (this) {
            if (!done) {
                waiting.add(new Object[]{executor, listener});
                return this;
            }
        }
        if (failure == null) executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    /** Completes the task once; later calls are ignored. */
    public final void complete(Object value, Exception error) {
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            failure = error;
        }
        for (Object[] entry : waiting) addOnSuccessListener((Executor) entry[0], (SuccessListener) entry[1]);
        waiting.clear();
    }
}
