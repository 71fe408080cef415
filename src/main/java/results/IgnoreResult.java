package results;

import tasks.ContinuationStep;
import tasks.Task;

import util.TaskResults;

// A continuation that drops the result it is given.
public enum IgnoreResult implements ContinuationStep {
    INSTANCE;

    @Override
    public Task then(Object result) {
        // Always a completed task with a null result, whatever result was.
        return TaskResults.completed(null);
    }
}
