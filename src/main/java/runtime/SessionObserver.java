package runtime;

// Told of a camera session's changes.
public interface SessionObserver {
}
