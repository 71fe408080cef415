package plugin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// Values as UTF-8 JSON text; maps decode to JSONObject, lists to JSONArray.
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ByteBuffer encode(Object value) {
        // Put in an array so a bare string or number is written as JSON too, then taken out.
        String json = new JSONArray().put(JSONObject.wrap(value)).toString();
        // For example, "hi" becomes ["hi"], and stripping the brackets leaves "hi" with its
        // quotes. 5 becomes [5], then 5.
        return ByteBuffer.wrap(json.substring(1, json.length() - 1).getBytes(StandardCharsets.UTF_8));
    }

    public Object decode(ByteBuffer buffer) {
        byte[] data = new byte[buffer.remaining()];
        // Consumes the buffer: its position ends at its limit.
        buffer.get(data);
        try {
            // nextValue reads only the first value. Empty input throws JSONException, which is
            // reported as IllegalArgumentException.
            return new JSONTokener(new String(data, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
