/*
 * Settles once: the first of complete, completeExceptionally or cancel wins, and later calls
 * return false or do nothing. Reads go through getCompleted, which throws until the task settles
 * and then rethrows any error.
 */
package jobs;

import java.util.concurrent.CancellationException;

// A task completed once: with a value, an error or a cancellation.
public class TaskImpl implements Task, CompletableTask, DeferredTask {
    /**
     * Set by the first completion; done, value and cause are only touched while holding this
     * object's lock.
     */
    private boolean done;
    private Object value;
    private Throwable cause;

    @Override
    public synchronized boolean complete(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    @Override
    public synchronized boolean completeExceptionally(Throwable cause) {
        if (done) {
            return false;
        }
        done = true;
        this.cause = cause;
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        // The cancellation is kept as the error, so getCompleted later rethrows this
        // CancellationException as it is.
        completeExceptionally(cause);
    }

    // The value of a completed task; its error is thrown instead.
    @Override
    public synchronized Object getCompleted() {
        if (!done) {
            throw new IllegalStateException("This task has not completed yet");
        }
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        // Checked errors are wrapped, as this method declares none.
        if (cause != null) {
            throw new IllegalStateException(cause);
        }
        return value;
    }

    @Override
    public Object getResult() {
        return getCompleted();
    }
}
