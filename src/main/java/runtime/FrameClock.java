package runtime;

import java.util.ArrayList;
import java.util.List;

import jobs.TaskImpl;

// The tasks waiting for the next frame; awaiters is guarded by lock.
public final class FrameClock {
    public final Object lock = new Object();
    /**
     * Hold lock for every access; ArrayList does no locking of its own.
     */
    public final List<TaskImpl> awaiters = new ArrayList<>();
}
