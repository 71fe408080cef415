// Stand-in for an outside library's event source (not served here): M() is called whenever its sink Y
// changes, and sends its current state to Y while there is one.
package io.sentry.internal.debugmeta;

import channels.StreamSink;

public final class b_2 {
    public StreamSink Y;
    public Object state;

    public void M() {
        if (Y != null) {
            Y.success(state);
        }
    }
}
