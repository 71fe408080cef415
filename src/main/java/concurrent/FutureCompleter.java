/*
 * Wraps a CompletableFuture so a producer can finish it with a value, an exception or a
 * cancellation. set and setException return true only if that call is what completed the future.
 */
package concurrent;

import futures.Completer;

import java.util.concurrent.CompletableFuture;

// Completes the future that its caller holds.
public class FutureCompleter implements Completer {
    public final CompletableFuture<Object> future;

    public FutureCompleter(CompletableFuture<Object> future) {
        this.future = future;
    }

    @Override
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
