package usecase;

import android.util.Size;

import capture.CaptureImageInfo;

// A frame that reports the given size and info in place of the image's own.
public class SettableFrame implements FrameImage {
    public final FrameImage image;
    public final Size size;
    public final CaptureImageInfo imageInfo;

    public SettableFrame(FrameImage image, Size size, CaptureImageInfo imageInfo) {
        this.image = image;
        this.size = size;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getWidth() {
        // The width and height come from size, not from the wrapped image, and may differ from the
        // image's own.
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public CaptureImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public void close() {
        // Only close is passed on to the wrapped image.
        image.close();
    }
}
