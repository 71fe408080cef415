package jobs;

// A task waiting in a FrameScheduler for the next frame.
public class PendingTask {
}
