/*
 * The kinds of camera feature a session can ask for.
 */
package featuretypes;

public enum FeatureType {
    IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, RECORDING_QUALITY
}
