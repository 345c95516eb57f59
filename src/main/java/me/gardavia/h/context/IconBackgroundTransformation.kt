/*
 * Places a scaled icon at the center of a filled circle, as a Picasso transformation. transform
 * scales the source to iconSize and fills a circle of the given diameter with either a solid color
 * or a diagonal gradient. It then draws the icon through a BitmapShader over the same circle,
 * tinted by backgroundColor when that is not null. The shared paint field keeps its color filter
 * across calls, and each call replaces its shader with one for the new icon.
 */
package me.gardavia.h.context

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader

import androidx.annotation.ColorInt

import com.squareup.picasso.Transformation

class IconBackgroundTransformation(
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int = Color.WHITE,
    private val iconSize: Int,
    private val diameter: Int,
    @ColorInt private val backgroundColor: Int? = Color.WHITE
) : Transformation {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        backgroundColor?.let { color ->
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Every constructor value that changes the output is part of the key, so instances with
     * different settings get separate cache entries.
     */
    override fun key(): String = "IconWithBackgroundTransformation($startColor,$endColor,$iconSize,$diameter,$backgroundColor)"

    override fun transform(source: Bitmap): Bitmap {
        val iconBitmap = Bitmap.createScaledBitmap(source, iconSize, iconSize, true)
        if (iconBitmap != source) {
            source.recycle()
        }
        val outputBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outputBitmap)
        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            // An end color of WHITE means a solid fill instead of a gradient
            if (endColor == Color.WHITE) {
                color = startColor
            } else {
                shader = LinearGradient(
                    0f,
                    0f,
                    diameter.toFloat(),
                    diameter.toFloat(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
            }
        }

        // With a diameter of 48 and an iconSize of 24, the icon starts at 12,12, which leaves
        // equal margins on each side.
        val iconMaskLeft: Float = (canvas.width - iconBitmap.width) / 2f
        val iconMaskTop: Float = (canvas.height - iconBitmap.height) / 2f
        val iconMaskBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888).also {
        val maskCanvas = Canvas(it)

        maskCanvas.drawBitmap(iconBitmap, iconMaskLeft, iconMaskTop, paint)
        }

        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f

        canvas.drawCircle(centerX, centerY, diameter / 2f, backgroundPaint)

        // Drawing the icon mask as a circle shader clips any icon pixels that fall outside the
        // circle.
        paint.shader = BitmapShader(iconMaskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        canvas.drawCircle(centerX, centerY, diameter / 2f, paint)

        iconMaskBitmap.recycle()
        iconBitmap.recycle()
        return outputBitmap
    }
}
