package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class vx {
    /** Runs each task on the main thread. */
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
