package id3;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_16;
import static java.nio.charset.StandardCharsets.UTF_16BE;
import static java.nio.charset.StandardCharsets.UTF_8;

import extractor.FrameFilter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;

import tags.TagMetadata;

// Decodes the text frames of an ID3v2.2, v2.3 or v2.4 tag that the filter keeps.
public final class Id3TagDecoder {
    private static final Charset[] ENCODINGS = {ISO_8859_1, UTF_16, UTF_16BE, UTF_8};

    private final FrameFilter filter;

    public Id3TagDecoder(FrameFilter filter) {
        this.filter = filter;
    }

    // size: the tag's length with its 10-byte header; null when data holds no tag of a known version.
    public TagMetadata decode(int size, byte[] data) {
        int version = size < 10 ? 0 : data[3];
        if (version < 2 || version > 4 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int flags = data[5] & 0xFF;
        byte[] tag = Arrays.copyOfRange(data, 10, Math.min(size, 10 + synchSafe(data, 6)));
        if (version < 4 && (flags & 0x80) != 0) {
            tag = removeUnsync(tag);
        }
        int pos = 0;
        if (version > 2 && (flags & 0x40) != 0 && tag.length >= 4) {
            // Extended header: its v2.3 size leaves out the size field itself.
            pos = version == 3 ? 4 + int32(tag, 0) : synchSafe(tag, 0);
        }
        int headerLength = version == 2 ? 6 : 10;
        LinkedHashMap<String, String> frames = new LinkedHashMap<>();
        while (pos >= 0 && pos + headerLength <= tag.length && tag[pos] != 0) {
            String id = new String(tag, pos, version == 2 ? 3 : 4, ISO_8859_1);
            int frameSize = version == 2 ? int32(tag, pos + 2) & 0xFFFFFF
                    : version == 3 ? int32(tag, pos + 4) : synchSafe(tag, pos + 4);
            int format = version == 2 ? 0 : tag[pos + 9] & 0xFF;
            int start = pos + headerLength;
            int end = start + frameSize;
            if (frameSize < 0 || end > tag.length) {
                break;
            }
            pos = end;
            boolean packed = version == 3 ? (format & 0xC0) != 0 : (format & 0x0C) != 0;
            if (id.charAt(0) != 'T' || packed || !filter.keep(id)) {
                continue;
            }
            // Grouping id and (v2.4) data length indicator come before the frame's data.
            if (version == 3 && (format & 0x20) != 0 || version == 4 && (format & 0x40) != 0) {
                start++;
            }
            if (version == 4 && (format & 0x01) != 0) {
                start += 4;
            }
            byte[] body = Arrays.copyOfRange(tag, Math.min(start, end), end);
            if (version == 4 && (format & 0x02) != 0) {
                body = removeUnsync(body);
            }
            if (body.length > 1 && body[0] >= 0 && body[0] < 4) {
                String text = new String(body, 1, body.length - 1, ENCODINGS[body[0]]);
                frames.put(id, text.replaceAll("\u0000+$", ""));
            }
        }
        return new TagMetadata(frames);
    }

    // Takes out the 0x00 that unsynchronisation puts after each 0xFF.
    private static byte[] removeUnsync(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            out.write(bytes[i]);
            if (bytes[i] == (byte) 0xFF && i + 1 < bytes.length && bytes[i + 1] == 0) {
                i++;
            }
        }
        return out.toByteArray();
    }

    private static int int32(byte[] b, int i) {
        return (b[i] & 0xFF) << 24 | (b[i + 1] & 0xFF) << 16 | (b[i + 2] & 0xFF) << 8 | b[i + 3] & 0xFF;
    }

    private static int synchSafe(byte[] b, int i) {
        return (b[i] & 0x7F) << 21 | (b[i + 1] & 0x7F) << 14 | (b[i + 2] & 0x7F) << 7 | b[i + 3] & 0x7F;
    }
}
