package tasks;

// A result that comes later.
public interface PendingResult {
}
