/*
 * A button that hides its text and draws a centred spinner while loading, then puts the text back
 * when loading ends. setLoading keeps the text and disables clicks. onDraw paints the spinner over
 * the empty button only while loading, using the bounds that onLayout sets. The spinner's callback
 * is this view, and verifyDrawable accepts it, so the spinner's invalidations redraw the button.
 */
package ru.tinkoff.core.uikit.loadingButton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import app.ui.spinner.SpinnerDrawable

import me.gardavia.R

class UiKitLoadingButton : AppCompatButton {

    private var loading: Boolean = false
    private var savedText: String? = null

    private val progressSize: Int = context.resources.getDimensionPixelSize(R.dimen.uikit_progressbar_size_24)
    private val progressDrawable: SpinnerDrawable

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitLoadingButton)
        // This runs before progressDrawable is assigned, which works only because setLoading never
        // touches the drawable.
        setLoading(typedArray.getBoolean(R.styleable.UiKitLoadingButton_progressShow, false))
        val progressColor = typedArray.getColor(R.styleable.UiKitLoadingButton_progressColor, ContextCompat.getColor(context, R.color.uikit_n15))
        typedArray.recycle()

        progressDrawable = SpinnerDrawable(context, progressColor).apply {
            callback = this@UiKitLoadingButton
        }
    }

    fun setLoading(loading: Boolean) {

        val wasLoading = this.loading
        this.loading = loading
        isClickable = !loading

        if (loading) {
            if (!wasLoading) {
                // The text is saved only on the first move into loading, so a second
                // setLoading(true) does not replace the real text with the empty one.
                savedText = text.toString()
            }
            text = null
        } else {
            // Falls back to the current text when nothing was saved, for example when
            // setLoading(false) comes before any loading.
            text = savedText ?: text
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loading) {
            progressDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Coordinates are local to the view: for a 200x48 button and a progressSize of 24, half is
        // 12 and the bounds are 88,12 to 112,36.
        val centerX = (right - left) / 2
        val centerY = (bottom - top) / 2
        val size = progressSize / 2
        progressDrawable.setBounds(centerX - size, centerY - size, centerX + size, centerY + size)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The spinner's visibility follows the view's, and false asks it not to restart.
        progressDrawable.setVisible(isVisible, false)
    }

    fun setProgressColor(color: Int) {
        progressDrawable.setColor(color)
        invalidate()
    }

    override fun verifyDrawable(who: Drawable) = who === progressDrawable || super.verifyDrawable(who)

}
