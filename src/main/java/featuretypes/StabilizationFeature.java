/*
 * A camera feature of stabilization type whose value is the mode, also kept typed.
 */
package featuretypes;

import features.CameraFeature;
import stabilization.StabilizationMode;

public class StabilizationFeature extends CameraFeature {
    public final StabilizationMode mode;

    public StabilizationFeature(StabilizationMode mode) {
        super(FeatureType.VIDEO_STABILIZATION, mode);
        this.mode = mode;
    }
}
