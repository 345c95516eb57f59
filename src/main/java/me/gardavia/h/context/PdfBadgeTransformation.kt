/*
 * Stamps a small rounded label reading PDF in the bottom-left corner of a copy of the image, as a
 * Picasso transformation. The dp sizes are converted once at construction, and the background
 * color is read from the Context. The two paints are built lazily on first use and reused after
 * that. The nested NoOpTransformation returns its input unchanged under its own key, so
 * untransformed images are cached apart from badged ones.
 */
package me.gardavia.h.context

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint

import androidx.annotation.ColorInt

import com.squareup.picasso.Transformation

import me.gardavia.R
import me.gardavia.helpers.dpToPx
import me.gardavia.helpers.getColorCompat

class PdfBadgeTransformation(context: Context) : Transformation {

    private val margin = dpToPx(4f)
    private val padding = dpToPx(4f)
    private val verticalPadding = dpToPx(3f)
    private val cornerRadius = dpToPx(2f)

    @ColorInt
    private val backgroundColor = context.getColorCompat(R.color.n8)

    private val textPaint by lazy {
        TextPaint().apply {
            textSize = dpToPx(10f).toFloat()
            color = Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
    private val backgroundPaint by lazy {
        Paint().apply { color = backgroundColor }
    }

    override fun transform(source: Bitmap): Bitmap {
        // The copy is mutable so the badge can be drawn on it, and the source is recycled
        // afterwards only if a new bitmap was made.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(bitmap)
        val textBounds = Rect().apply {
            textPaint.getTextBounds("PDF", 0, 3, this)
        }

        // Badge in the bottom-left corner, sized to the label
        val boundingRect = RectF(
            margin.toFloat() ,
            source.height - margin - verticalPadding * 2 - textBounds.height().toFloat(),
            margin + padding * 2 + textBounds.width().toFloat() ,
            source.height.toFloat() - margin
        )
        canvas.drawRoundRect(
            boundingRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            backgroundPaint
        )
        // The baseline starts from the badge's vertical center, which is height minus margin minus
        // verticalPadding minus half the text height. Subtracting half of descent plus ascent then
        // moves it so the glyphs sit centered on that line.
        canvas.drawText(
            "PDF",
            margin.toFloat() + padding,
            source.height - margin - verticalPadding - textBounds.height().toFloat() /2 - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
        if (bitmap != source) {
            source.recycle()
        }
        return bitmap
    }

    override fun key(): String = "PDFBadgeTransformation"

    object NoOpTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap = source

        override fun key(): String = "PDFBadgeTransformation-no-transform"
    }

    private companion object
}
