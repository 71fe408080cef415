package dispatch;

import android.os.Handler;
import android.os.Looper;

// Runs work on the main thread through its handler.
public final class MainThreadDispatcher {
    /**
     * Bound to the main looper, so work posted from any thread runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
