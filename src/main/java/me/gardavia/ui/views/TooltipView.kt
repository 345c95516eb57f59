/*
 * Shows a tooltip bubble with a title and a message, and slides its small pointer sideways so it
 * sits under an anchor view. show() fills in the texts, makes the view visible at zero alpha, and
 * waits for the bubble's next layout before it places the pointer and fades in. hide() fades out,
 * hides the view and reports through onDismiss. isShowing is set as soon as show() starts and is
 * cleared only when the fade-out ends, so repeat calls to show() in between are ignored. Bubble
 * width, margins and pointer margin come from XML attributes that are read once at construction.
 */
package me.gardavia.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.ViewHelper

class TooltipView : FrameLayout {

    /**
     * Set by show() and by the fade-out end action; code outside the module can only read it.
     */
    var isShowing = false
        internal set
    /**
     * Duration in milliseconds, used for both the fade-in and the fade-out.
     */
    private val animDuration = 400L
    var onDismiss: (() -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        applyAttributes(attrs)
    }

    /**
     * Inflates the layout into this view and tints the bubble background with the n1 color; SRC_IN
     * keeps the drawable's shape but replaces its color. It then copies the styled dimensions onto
     * the bubble and pointer layout params, and any attribute left unset yields 0.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_tooltip, this)
        val tooltipBubble = findViewById<LinearLayout>(R.id.tooltipBubble)
        tooltipBubble.background.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.n1), PorterDuff.Mode.SRC_IN)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TooltipView)
        val bubble = findViewById<LinearLayout>(R.id.bubble)
        val bubbleParams = bubble.layoutParams as LayoutParams
        bubbleParams.width = typedArray.getDimensionPixelSize(R.styleable.TooltipView_tipBubbleWidth, 0)
        bubbleParams.topMargin = typedArray.getDimensionPixelOffset(R.styleable.TooltipView_tipMarginTop, 0)
        bubbleParams.rightMargin = typedArray.getDimensionPixelOffset(R.styleable.TooltipView_tipMarginBubbleRight, 0)
        bubble.layoutParams = bubbleParams

        val tipCorner = findViewById<ImageView>(R.id.tipCorner)
        val tipCornerParams = tipCorner.layoutParams as LinearLayout.LayoutParams
        tipCornerParams.rightMargin = typedArray.getDimensionPixelOffset(R.styleable.TooltipView_tipMarginCornerRight, 0)
        tipCorner.layoutParams = tipCornerParams
        typedArray.recycle()

        // Tapping anywhere on the tooltip dismisses it.
        setOnClickListener { hide() }
    }

    /**
     * Computes the pointer's left margin so that its center lines up with the anchor's center,
     * using window coordinates for both. Example: an anchor at x=300 with width 80 has its center
     * at 340; with the bubble at x=40 and a pointer 24 wide, the margin is 340 - 40 - 12 = 288.
     * The pointer's own params object is changed and returned.
     */
    internal fun computeTipParams(anchor: View): ViewGroup.LayoutParams {
        val anchorPosition = IntArray(2)
        anchor.getLocationInWindow(anchorPosition)
        val targetCenter = anchorPosition[0] + anchor.width / 2

        val tipCorner = findViewById<ImageView>(R.id.tipCorner)
        val tipParams = tipCorner.layoutParams as LinearLayout.LayoutParams

        val bubblePosition = IntArray(2)
        findViewById<LinearLayout>(R.id.tooltipBubble).getLocationInWindow(bubblePosition)
        val tipMargin = targetCenter - bubblePosition[0] - tipParams.width / 2
        tipParams.leftMargin = tipMargin
        return tipParams
    }

    fun show(title: String, message: String, anchor: View) {
        // A second call is ignored while a tooltip is visible or still fading out.
        if (isShowing) return

        isShowing = true
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = message
        val bubbleLayout = findViewById<LinearLayout>(R.id.tooltipBubble)
        // The tip can only be placed after the bubble has been laid out with the new text. Fade-in
        // starts on the next layout pass of the bubble, and the listener then removes itself.
        bubbleLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val params = computeTipParams(anchor)
                findViewById<ImageView>(R.id.tipCorner).layoutParams = params
                fadeIn()
            }
        })
        // Requests a layout pass, so the listener above runs after the new text has been measured.
        bubbleLayout.requestLayout()
        // Starts transparent so the tooltip can't be seen before its pointer is placed.
        alpha = 0f
        ViewHelper.show(this)
    }

    fun hide() {
        // When the fade ends, the view is hidden, the flag is cleared and onDismiss is called, in
        // that order.
        animate().alpha(0f).setDuration(animDuration).withEndAction {
            ViewHelper.hide(this)
            isShowing = false
            onDismiss?.invoke()
        }.start()
    }

    internal fun fadeIn() {
        animate().alpha(1f).setDuration(animDuration).withEndAction {
            isShowing = true
        }.start()
    }
}
