/*
 * Sink that accepts each event object pushed to a stream listener.
 */
package channels;

public interface StreamSink {
    void success(Object event);
}
