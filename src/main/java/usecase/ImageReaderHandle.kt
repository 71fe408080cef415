package usecase

import android.view.Surface
import core.ImageAvailableListener
import java.util.concurrent.Executor

// Kotlin because its implementers override the size, surface and capacity as properties.
interface ImageReaderHandle {
    val height: Int
    val width: Int
    val surface: Surface
    val capacity: Int

    fun getRotation(): Int

    /**
     * Null when no image is waiting.
     */
    fun acquireLatestImage(): FrameImage?

    fun acquireNextImage(): FrameImage?

    fun addOnImageAvailableListener(listener: ImageAvailableListener, executor: Executor)

    /**
     * Only stops listener callbacks; close is what frees the reader.
     */
    fun release()

    fun close()
}
