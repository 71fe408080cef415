/*
 * The kinds of camera use case a session can combine.
 */
package grouping;

public enum UseCaseKind {
    PREVIEW, VIDEO_CAPTURE, IMAGE_CAPTURE, IMAGE_ANALYSIS
}
