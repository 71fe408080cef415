package support;

import tasks.CallbackExecutors;

public final class TaskRunner {
    private TaskRunner() {
    }

    // Runs the task later on the main thread.
    public static void execute(Runnable task) {
        // Posting never runs the task inline, even when already on the main thread.
        CallbackExecutors.MAIN_THREAD.execute(task);
    }
}
