/*
 * Completes only once: setResult or setException stores the outcome under the object's lock and
 * then runs the waiting actions. Listeners added after completion run at once on the thread that
 * adds them. continueWith chains a step, so a new task finishes with the outcome of the step's
 * task, or with any failure that comes before it.
 */
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

// A task finished once, with a result or an error, that tells its listeners.
public class PendingResultImpl extends Task implements PendingResult {
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    /**
     * A second completion throws IllegalStateException. Waiting actions are copied and cleared
     * under the lock but run outside it, so an action can add listeners without holding the lock.
     */
    private void finish(Object result, Exception exception) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : ready) {
            action.run();
        }
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    public PendingResultImpl addOnSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(() -> {
            if (exception == null) {
                // Success listeners run on their executor; failure listeners run on whatever
                // thread completes the task.
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    public PendingResultImpl addOnFailureListener(FailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    @Override
    public Task continueWith(Executor executor, ContinuationStep step) {
        PendingResultImpl next = new PendingResultImpl();
        addOnFailureListener(next::setException);
        addOnSuccessListener(executor, value -> {
            Task produced;
            try {
                produced = step.then(value);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            ((PendingResultImpl) produced).addOnSuccessListener(Runnable::run, next::setResult).addOnFailureListener(next::setException);
        });
        return next;
    }
}
