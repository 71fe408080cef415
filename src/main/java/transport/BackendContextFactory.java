package transport;

import android.content.Context;

import io.sentry.hints.j;
import io.sentry.util.g_2;

// What a transport backend is created with: the context and its two clocks.
public class BackendContextFactory {
    public final Context context;
    public final g_2 wallClock;
    public final j uptimeClock;

    /**
     * The context and both clocks are stored as given, without checks.
     */
    public BackendContextFactory(Context context, g_2 wallClock, j uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
