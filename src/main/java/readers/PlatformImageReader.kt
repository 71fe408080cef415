/*
 * Adapts a platform ImageReader to ImageReaderHandle: size, surface and capacity are read straight
 * from the reader, and each acquired image is wrapped as a frame. The rotation is fixed at
 * construction. Listening and closing are split: release only stops callbacks, while close frees
 * the reader.
 */
package readers

import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.Surface
import capture.CaptureImageInfo
import core.ImageAvailableListener
import core.TagMap
import results.StaticCaptureResult
import usecase.FrameImage
import usecase.ImageReaderHandle
import java.util.concurrent.Executor

// An image reader over the platform's ImageReader; rotation is how far its images are turned.
class PlatformImageReader(private val reader: ImageReader, private val rotation: Int) : ImageReaderHandle {
    override val height: Int
        get() = reader.height
    override val width: Int
        get() = reader.width
    override val surface: Surface
        get() = reader.surface
    override val capacity: Int
        get() = reader.maxImages

    override fun getRotation(): Int = rotation

    /**
     * Null when the reader has no image to hand out; otherwise the Image is wrapped, so closing
     * the frame closes it.
     */
    override fun acquireLatestImage(): FrameImage? = reader.acquireLatestImage()?.let(::PlatformFrame)

    override fun acquireNextImage(): FrameImage? = reader.acquireNextImage()?.let(::PlatformFrame)

    override fun addOnImageAvailableListener(listener: ImageAvailableListener, executor: Executor) {
        // The platform callback arrives on the main looper and is then handed to executor; the
        // listener gets this wrapper, not the raw reader.
        reader.setOnImageAvailableListener({ executor.execute { listener.onImageAvailable(this) } }, Handler(Looper.getMainLooper()))
    }

    // Stops telling of new images.
    override fun release() {
        reader.setOnImageAvailableListener(null, null)
    }

    override fun close() {
        reader.close()
    }

    private class PlatformFrame(private val image: Image) : FrameImage {
        override fun getWidth(): Int = image.width

        override fun getHeight(): Int = image.height

        /**
         * No platform result stands behind the image: the info holds a null capture result, empty
         * tags and the image's own timestamp.
         */
        override fun getImageInfo() = CaptureImageInfo(StaticCaptureResult(null, TagMap.EMPTY, image.timestamp))

        override fun close() = image.close()
    }
}
