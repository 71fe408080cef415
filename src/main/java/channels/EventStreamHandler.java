/*
 * Handler told when a listener subscribes with a sink and when it cancels.
 */
package channels;

public interface EventStreamHandler {
    void onListen(Object arguments, StreamSink events);

    void onCancel(Object arguments);
}
