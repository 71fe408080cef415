package messages;

import messaging.Messenger;

import plugin.JsonCodec;

// A channel of plain messages to the engine, encoded with its codec.
public class BasicChannel {
    private final Messenger messenger;
    private final String name;
    private final JsonCodec codec;

    // Replies are not awaited, so no task queue is needed to run them on.
    public BasicChannel(Messenger messenger, String name, JsonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Sends on the channel name with no reply handling. Errors from the codec's encode are thrown
     * here to the caller.
     */
    public void send(Object message) {
        messenger.send(name, codec.encode(message));
    }
}
