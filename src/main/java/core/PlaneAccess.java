package core;

import java.nio.ByteBuffer;

// One plane of an image's pixel data.
public interface PlaneAccess {
    /**
     * The byte offset of pixel (x, y) is y * rowStride + x * pixelStride.
     */
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
