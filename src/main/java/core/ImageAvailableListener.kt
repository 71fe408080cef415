/*
 * A Kotlin fun interface, so a lambda can serve as this image callback.
 */
package core

import usecase.ImageReaderHandle

fun interface ImageAvailableListener {
    fun onImageAvailable(reader: ImageReaderHandle)
}
