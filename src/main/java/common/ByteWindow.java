/*
 * Reads big-endian integers from a growable byte array, advancing position by one for each byte
 * read; limit only feeds bytesLeft, and skipBytes moves position without reading.
 */
package common;

import java.util.Arrays;

// A byte array read big-endian between position and limit.
public final class ByteWindow {
    public byte[] data;
    public int position;
    public int limit;

    public ByteWindow(int size) {
        data = new byte[size];
        limit = size;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void ensureCapacity(int size) {
        if (data.length < size) {
            // Growing keeps the existing bytes and pads with zeros; a smaller size leaves the
            // array as it is.
            data = Arrays.copyOf(data, size);
        }
    }

    public int readUnsignedInt24() {
        return (next() << 16) | (next() << 8) | next();
    }

    public int readInt() {
        return (next() << 24) | (next() << 16) | (next() << 8) | next();
    }

    // Four bytes of which only the low seven bits count.
    public int readSynchSafeInt() {
        // Each byte adds seven bits: bytes 00 00 02 01 give 2 << 7 | 1 = 257.
        return (next() << 21) | (next() << 14) | (next() << 7) | next();
    }

    private int next() {
        // & 0xFF reads the byte as unsigned, 0 to 255, instead of sign-extending it.
        return data[position++] & 0xFF;
    }
}
