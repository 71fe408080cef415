package plugin;

import channels.ChannelStreamSink;

// Holds the sink of its event stream while someone listens.
public class EventStreamHost {
    public ChannelStreamSink eventSink;
}
