/*
 * A frame that reports its width, height and capture info, and can be closed.
 */
package usecase;

import capture.CaptureImageInfo;

public interface FrameImage {
    int getWidth();

    int getHeight();

    CaptureImageInfo getImageInfo();

    void close();
}
