package util;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    private Closeables() {
    }

    // Closes closeable; an error while closing joins cause as a suppressed one, so cause stays the
    // primary error.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // A null closeable is allowed and does nothing.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            if (cause == null) {
                // With no primary error, the close failure is thrown itself, wrapped.
                throw new IllegalStateException(e);
            }
            cause.addSuppressed(e);
        }
    }
}
