package tags;

import java.util.Map;

// The decoded frames of an ID3 tag: frame id to text.
public final class TagMetadata {
    public final Map<String, String> frames;

    /**
     * The map is kept as given, not copied; it holds one text per frame id.
     */
    public TagMetadata(Map<String, String> frames) {
        this.frames = frames;
    }
}
