/*
 * Wraps android.util.Log and cuts each tag to fit before logging.
 */
package support;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    // Log tags are cut to 23 characters on older platforms.
    public static String tagFor(String tag) {
        // Example: a 30-character tag keeps its first 23 characters; a 23-character tag is kept
        // whole.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static boolean isLoggable(int level, String tag) {
        // This method takes the level first but passes the tag first, as Log.isLoggable expects;
        // the tag is not cut here.
        return Log.isLoggable(tag, level);
    }

    public static void d(String tag, String message) {
        Log.d(tagFor(tag), message);
    }

    public static void w(String tag, String message) {
        Log.w(tagFor(tag), message);
    }

    public static void w(String tag, String message, Throwable t) {
        Log.w(tagFor(tag), message, t);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tagFor(tag), message, t);
    }
}
