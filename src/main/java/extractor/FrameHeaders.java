package extractor;

// MPEG audio frame headers.
public final class FrameHeaders {
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    // Bit rates in kbit/s by bit rate index 1..14: MPEG-1 layers I, II, III, then MPEG-2/2.5 layer I, II and III.
    private static final int[][] BIT_RATES = {
            {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};

    private FrameHeaders() {
    }

    // The size in bytes of the frame that header starts, or -1 if it is not a valid frame header.
    public static int frameSize(int header) {
        // All 11 frame-sync bits must be set.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        int version = (header >>> 19) & 3; // 0: MPEG-2.5, 2: MPEG-2, 3: MPEG-1
        int layer = (header >>> 17) & 3; // 1: III, 2: II, 3: I
        int bitRateIndex = (header >>> 12) & 15;
        int sampleRateIndex = (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitRateIndex == 0 || bitRateIndex == 15 || sampleRateIndex == 3) {
            return -1;
        }
        // MPEG-2 halves the rates and MPEG-2.5 quarters them, so index 0 gives 22050 or 11025.
        int sampleRate = SAMPLE_RATES[sampleRateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int padding = (header >>> 9) & 1;
        int table = version == 3 ? 3 - layer : layer == 3 ? 3 : 4;
        int bitRate = BIT_RATES[table][bitRateIndex - 1] * 1000;
        if (layer == 3) {
            return (12 * bitRate / sampleRate + padding) * 4;
        }
        // 72 for MPEG-2 and 2.5 layer III, whose frames hold half as many samples.
        int perSlot = layer == 1 && version != 3 ? 72 : 144;
        // MPEG-1 layer III at 128 kbit/s and 44100 Hz with no padding: 144 * 128000 / 44100 = 417
        // bytes.
        return perSlot * bitRate / sampleRate + padding;
    }
}
