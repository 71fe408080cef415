package channels;

// The sink a channel hands to its stream handler.
public interface ChannelStreamSink extends StreamSink {
}
