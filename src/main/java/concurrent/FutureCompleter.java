package concurrent;

import java.util.concurrent.CompletableFuture;

// Completes the future that its caller holds.
public class FutureCompleter {
    public final CompletableFuture<Object> future;

    public FutureCompleter(CompletableFuture<Object> future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable cause) {
        return future.completeExceptionally(cause);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
