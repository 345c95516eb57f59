// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): a picture taken, and what is made of it. Results
// are delivered on the main thread.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import io.fotoapparat.parameter.Resolution
import java.io.File
import java.io.FileOutputStream

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

class PendingResult<T> internal constructor(private val compute: () -> T) {
    fun <R> transform(transformer: (T) -> R): PendingResult<R> = PendingResult { transformer(compute()) }

    fun whenAvailable(callback: (T) -> Unit) {
        val value = compute()
        Handler(Looper.getMainLooper()).post { callback(value) }
    }
}

class PhotoResult internal constructor(private val frame: Bitmap) {
    fun saveToFile(file: File): PendingResult<Unit> {
        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return PendingResult { Unit }
    }

    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = { it }): PendingResult<BitmapPhoto> = PendingResult {
        val size = sizeTransformer(Resolution(frame.width, frame.height))
        BitmapPhoto(Bitmap.createScaledBitmap(frame, size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), true), 0)
    }
}
