package ru.tinkoff.core.photopicker.callbacks

import android.graphics.Bitmap
import android.graphics.Matrix
import e.a.l.a_2

internal object RotateBitmapFunction : (a_2) -> Bitmap {
    override fun invoke(it: a_2): Bitmap {
        return Matrix().apply {
            // Rotates by minus b degrees; filter=true smooths the rotated pixels.
            postRotate(-it.b.toFloat())
        }.let { matrix ->
            Bitmap.createBitmap(
                it.a, 0, 0, it.a.width, it.a.height, matrix, true
            )
        }
    }
}
