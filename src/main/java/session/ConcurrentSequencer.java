package session;

// Orders the steps of creating a session that may be asked for from several threads.
public class ConcurrentSequencer {
}
