/*
 * Completes a task normally with a value or exceptionally with a cause.
 */
package jobs;

public interface CompletableTask {
    boolean complete(Object value);

    boolean completeExceptionally(Throwable cause);
}
