// Stand-in for an outside library's wall clock (served only as an .aar).
package io.sentry.util;

public final class g_2 {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
