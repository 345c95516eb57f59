/*
 * Recolors a bitmap as a Picasso transformation. SRC_IN keeps the source's alpha and replaces its
 * color with the filter color, so every visible pixel becomes that color, white by default.
 */
package me.gardavia.h.context

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.annotation.ColorInt

import com.squareup.picasso.Transformation

class ColorFilterTransformation(
    @ColorInt private val color: Int = Color.WHITE
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // The result must be a mutable ARGB_8888 copy so that a Canvas can draw into it.
        val newBitmap = Bitmap.createBitmap(source).copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().apply {
            isAntiAlias = true
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        Canvas(newBitmap).drawBitmap(source, 0F, 0F, paint)
        source.recycle()
        return newBitmap
    }

    override fun key(): String = "InvertTextColorTransformation($color)"
}
