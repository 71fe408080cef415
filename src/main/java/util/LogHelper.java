/*
 * Passes a warning and its throwable to Log.w, leaving the tag uncut.
 */
package util;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
