package auth;

import java.util.concurrent.atomic.AtomicBoolean;

// A sign-in that is pending until its first result.
public final class AuthSession {
    /**
     * Starts true, so compareAndSet(true, false) succeeds only for the first result.
     */
    public final AtomicBoolean pending = new AtomicBoolean(true);
}
