package plugin;

import java.nio.ByteBuffer;

import messaging.Messenger;

// A host whose messages go through the messenger it was given.
public class MessengerHost implements Messenger {
    public final Messenger messenger;

    public MessengerHost(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Sends and handler registrations go to the wrapped messenger unchanged, under the same
     * channel names.
     */
    @Override
    public void send(String channel, ByteBuffer message) {
        messenger.send(channel, message);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        messenger.setMessageHandler(channel, handler);
    }
}
