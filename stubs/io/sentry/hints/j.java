// Stand-in for an outside library's uptime clock (served only as an .aar).
package io.sentry.hints;

import android.os.SystemClock;

public final class j {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
