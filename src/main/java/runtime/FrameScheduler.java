package runtime;

import java.util.ArrayList;
import java.util.List;

import jobs.PendingTask;

// pending is guarded by lock.
public final class FrameScheduler {
    public final Object lock = new Object();
    /**
     * Synchronize on lock for every access; ArrayList does no locking itself.
     */
    public final List<PendingTask> pending = new ArrayList<>();
}
