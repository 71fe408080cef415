package tasks;

import java.util.concurrent.Executor;

// The outcome of some work that may still be running.
public abstract class Task {
    // Runs step on executor with this task's result; the task returned finishes as the task step
    // returns does, or with this task's error.
    public abstract Task continueWith(Executor executor, ContinuationStep step);
}
