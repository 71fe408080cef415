// Stand-in for an outside library's event source (not served here): sendState() is called whenever its
// sink changes, and sends its current state to the sink while there is one.
package io.sentry.internal.debugmeta;

import channels.StreamSink;

public final class b_2 {
    public StreamSink sink;
    public Object state;

    public void sendState() {
        if (sink != null) {
            sink.success(state);
        }
    }
}
