/*
 * MAIN_THREAD posts each task to a main-looper Handler, so the task runs later on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    private CallbackExecutors() {
    }
}
