package results;

import android.hardware.camera2.CaptureResult;

import core.TagMap;

// A capture result fixed at creation; captureResult is null when no platform result stands behind it.
public class StaticCaptureResult {
    public final CaptureResult captureResult;
    public final TagMap tags;
    public final long timestamp;

    /**
     * Fields are final, but captureResult and tags are kept as given, not copied.
     */
    public StaticCaptureResult(CaptureResult captureResult, TagMap tags, long timestamp) {
        this.captureResult = captureResult;
        this.tags = tags;
        this.timestamp = timestamp;
    }
}
