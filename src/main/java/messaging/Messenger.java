package messaging;

import java.nio.ByteBuffer;

// Carries binary messages, by channel name, between this side and the engine on the other.
public interface Messenger {
    interface MessageHandler {
        // Returns the reply, or null for none.
        ByteBuffer onMessage(ByteBuffer message);
    }

    void send(String channel, ByteBuffer message);

    void setMessageHandler(String channel, MessageHandler handler);
}
