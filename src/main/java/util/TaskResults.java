/*
 * completed returns a task that already holds value, so its listeners run as soon as they are
 * added.
 */
package util;

import tasks.PendingResultImpl;
import tasks.Task;

public final class TaskResults {
    private TaskResults() {
    }

    public static Task completed(Object value) {
        PendingResultImpl task = new PendingResultImpl();
        task.setResult(value);
        return task;
    }
}
