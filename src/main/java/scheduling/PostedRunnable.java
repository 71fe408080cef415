package scheduling;

// Work posted on a handler to run later.
public interface PostedRunnable extends Runnable {
}
