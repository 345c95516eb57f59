/*
 * Redraws a bitmap through a BitmapShader onto an anti-aliased rounded rectangle in a new
 * ARGB_8888 bitmap of the same size, which leaves the corners transparent. The source is recycled
 * after the draw, and the key carries the radius so each radius is cached separately.
 */
package me.gardavia.h.context

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class RoundedCornersTransformation(private val radius: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())

        val canvas = Canvas(output)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (output != source) {
            source.recycle()
        }
        return output
    }

    override fun key(): String = "rounded(radius=$radius)"
}
