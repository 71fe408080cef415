// Stands in for the engine on the far side of the platform channels: it delivers its calls to the
// handlers registered on this side and returns their replies, and keeps what this side sends it.
package hosts;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import messaging.Messenger;

import plugin.StandardCodec;

public class EngineMessenger implements Messenger {
    private final HashMap<String, MessageHandler> handlers = new HashMap<>();
    // The last message sent on each channel.
    public final HashMap<String, ByteBuffer> received = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message) {
        received.put(channel, message);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    // Calls a method the way the engine does: [method, arguments] in, [result] or
    // [code, message] back, or no reply for a method the other side doesn't implement.
    public Object invokeMethod(String channel, String method, Object arguments) {
        ByteBuffer reply = handlers.get(channel).onMessage(StandardCodec.INSTANCE.encode(Arrays.asList(method, arguments)));
        if (reply == null) {
            throw new IllegalStateException(method + " is not implemented on " + channel);
        }
        List envelope = (List) StandardCodec.INSTANCE.decode(reply);
        if (envelope.size() == 1) {
            return envelope.get(0);
        }
        throw new IllegalStateException(envelope.get(0) + ": " + envelope.get(1));
    }
}
