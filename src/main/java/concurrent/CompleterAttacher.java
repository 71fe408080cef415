/*
 * Receives a FutureCompleter to attach and returns an object.
 */
package concurrent;

public interface CompleterAttacher {
    Object attachCompleter(FutureCompleter completer);
}
