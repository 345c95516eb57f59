/*
 * Cuts a transparent hole at the rectangle given to setMaskRect through what this view draws.
 */
package ru.tinkoff.core.valvono.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class MaskedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskRect = Rect()

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR mode sets the pixels under the shape to fully transparent instead of painting a
        // colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(maskRect, maskPaint)
    }

    fun setMaskRect(rect: Rect) {
        // Copies the values, so later changes to the caller's Rect do not move the mask.
        maskRect.set(rect)
    }
}
