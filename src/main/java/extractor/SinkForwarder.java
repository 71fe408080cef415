/*
 * Adapts a channel sink to StreamSink: each event given to success is posted to the main looper
 * and handed to the target there, in the order posted.
 */
package extractor;

import android.os.Handler;
import android.os.Looper;

import channels.ChannelStreamSink;
import channels.StreamSink;

public final class SinkForwarder implements StreamSink {
    public final int kind;
    public final ChannelStreamSink target;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SinkForwarder(int kind, ChannelStreamSink target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void success(Object event) {
        // A channel's sink is only called on the main thread.
        main.post(() -> target.success(event));
    }
}
