package capture;

import results.StaticCaptureResult;

// What a frame carries of the capture that made it.
public class CaptureImageInfo {
    public final StaticCaptureResult result;

    public CaptureImageInfo(StaticCaptureResult result) {
        this.result = result;
    }

    /**
     * Reads the capture result's timestamp, so result must not be null.
     */
    public long getTimestamp() {
        return result.timestamp;
    }
}
