/*
 * Encodes a tree of values to bytes and back: encode writes through a DataOutputStream into a byte
 * array, decode reads the buffer's remaining bytes through a DataInputStream. write and read
 * recurse for lists and maps, so nested values of the supported types round-trip, with lists
 * coming back as ArrayList and maps as HashMap.
 */
package plugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Binary values: a type byte, then the value; lists and maps give their size, then their items.
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public ByteBuffer encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), value);
        } catch (IOException e) {
            // Writing to a byte array does not fail, but writeUTF throws an IOException for a
            // string whose modified UTF-8 form passes 65535 bytes, which ends up here.
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decode(ByteBuffer buffer) {
        byte[] data = new byte[buffer.remaining()];
        // Consumes the buffer: its position ends at its limit.
        buffer.get(data);
        try {
            return read(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            // Input that ends early throws EOFException, an IOException, and is reported here as
            // corrupted.
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean b) {
            // Booleans are one byte with no payload: 1 for true, 2 for false.
            out.write(b ? 1 : 2);
        } else if (value instanceof Integer i) {
            out.write(3);
            out.writeInt(i);
        } else if (value instanceof Long l) {
            out.write(4);
            out.writeLong(l);
        } else if (value instanceof String s) {
            out.write(5);
            out.writeUTF(s);
        } else if (value instanceof List<?> list) {
            out.write(6);
            // For example, a list of 7 and true gives 11 bytes: 6, size 2 as four bytes, 3, 7 as
            // four bytes, then 1.
            out.writeInt(list.size());
            for (Object item : list) {
                write(out, item);
            }
        } else if (value instanceof Map<?, ?> map) {
            out.write(7);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Other types, such as Double or arrays, are refused, map keys included.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 0: return null;
            case 1: return true;
            case 2: return false;
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readUTF();
        }
        // Lists and maps both carry an int size before their items.
        int size = in.readInt();
        if (type == 6) {
            // A negative size makes this constructor throw IllegalArgumentException.
            ArrayList<Object> list = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                list.add(read(in));
            }
            return list;
        }
        HashMap<Object, Object> map = new HashMap<>(size);
        for (int index = 0; index < size; index++) {
            // The key is read before the value, as write wrote them, since Java evaluates
            // arguments left to right.
            map.put(read(in), read(in));
        }
        return map;
    }
}
