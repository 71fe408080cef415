package jobs;

import java.util.concurrent.Executor;

public final class TaskBuilders {
    private TaskBuilders() {
    }

    // mask marks context and start as defaulted (bits 1 and 2): block just runs in scope.
    public static void launch(Executor scope, Object context, Object start, Runnable block, int mask) {
        // block runs on whatever thread scope's execute uses, and nothing waits for it.
        scope.execute(block);
    }
}
