package extractor;

// Picks the ID3 frames worth decoding.
public interface FrameFilter {
    /**
     * True keeps the frame for decoding; false skips it.
     */
    boolean keep(String frameId);
}
