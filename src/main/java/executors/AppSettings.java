/*
 * Two shared, stateless executors are built once, and both methods return the same object on every
 * call.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executors that listeners and callbacks are run on. */
public final class AppSettings {
    private static final Executor DIRECT = Runnable::run;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_THREAD = command -> {
        // On the main thread the task runs at once, keeping order with the caller and skipping a
        // needless post. From any other thread it queues behind work already posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            MAIN.post(command);
        }
    };

    private AppSettings() {
    }

    /** Runs each task at once on the thread that hands it over. */
    public static Executor defaultExecutor() {
        return DIRECT;
    }

    /** Runs each task on the main thread: at once when already there, else posted to it. */
    public static Executor getExecutor() {
        return MAIN_THREAD;
    }
}
