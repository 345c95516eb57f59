/*
 * Converts a fotoapparat BitmapPhoto into a new Bitmap by copying the whole source bitmap through
 * a rotation matrix.
 */
package ru.tinkoff.core.photopicker.callbacks

import android.graphics.Bitmap
import android.graphics.Matrix
import io.fotoapparat.result.BitmapPhoto

internal object RotateBitmapFunction : (BitmapPhoto) -> Bitmap {
    override fun invoke(it: BitmapPhoto): Bitmap {
        // The output size follows the rotation; for example, a 400x300 photo with rotationDegrees
        // 90 yields a 300x400 bitmap.
        return Matrix().apply {
            // Rotates by minus rotationDegrees; filter=true smooths the rotated pixels.
            postRotate(-it.rotationDegrees.toFloat())
        }.let { matrix ->
            Bitmap.createBitmap(
                it.bitmap, 0, 0, it.bitmap.width, it.bitmap.height, matrix, true
            )
        }
    }
}
