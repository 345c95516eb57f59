/*
 * Shows a PIN as a row of dots backed by a zero-size EditText. Typing into that field fires
 * PinTextWatcher, which trims input to pinLength, calls updateDots and then notifies pinListener.
 * updateDots maps the text length to a DotState per dot and, unless suppressAnimations is set,
 * animateDot tweens each changed dot's scale and tint. showError switches every dot to ERROR at
 * once and runs a two-stage animator set whose listener classes get this view, the shared
 * evaluators and the colour and scale lookups. readAttributes must run before the EditText and
 * dots are built, since it sets pinLength, the dot sizes and the colours.
 */
package me.gardavia.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.dpToPx

class PinDotView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Sizes in pixels, used when the layout omits the size attributes; DEFAULT_DOT_MARGIN is the
     * gap to the left of every dot but the first.
     */
    companion object {
        private val DEFAULT_SMALL_SIZE = 8f.dpToPx()
        private val DEFAULT_DOT_SIZE = 16f.dpToPx()
        private val DEFAULT_DOT_MARGIN = 20f.dpToPx()
    }

    var pinListener: PinListener? = null
    /**
     * Zero-sized input that receives the keystrokes; its text is the PIN, and the dots only mirror
     * its length.
     */
    val pinEdit: EditText
    /**
     * One holder per PIN position, indexed 0 until pinLength; the holder's stored state, not the
     * view, is what updateDots compares against.
     */
    internal val dots: Array<DotViewHolder>
    internal val floatEvaluator = FloatEvaluator()
    internal val argbEvaluator = ArgbEvaluator()
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    internal var pinLength: Int = 0
    private var emptyDotSize: Int = 0
    private var dotSize: Int = 0
    private var emptyColor: Int = 0
    private var defaultColor: Int = 0
    private var errorColor: Int = 0
    /**
     * When true, updateDots still records new states but leaves each dot's scale and tint as they
     * were.
     */
    internal var suppressAnimations = false

    val pin get() = pinEdit.text.toString()

    init {
        // Must come first, because pinLength, dotSize and the colours it sets are read below.
        readAttributes(attrs)

        pinEdit = EditText(context).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
            addTextChangedListener(PinTextWatcher())
        }
        // Added before the dots, so it is child 0 and the dots follow it in the row.
        addView(pinEdit)

        // Each dot is laid out at full dotSize and shrunk through scale, so changing state needs
        // no relayout; every dot starts EMPTY to match the empty text.
        dots = Array(pinLength, { i ->
            val imageLayoutParams = LinearLayout.LayoutParams(dotSize, dotSize)
                    .apply {
                        leftMargin = if (i == 0) 0 else DEFAULT_DOT_MARGIN
                    }

            val imageDot = ImageView(context).apply {
                setImageResource(R.drawable.pin_dot_view_circle)
                layoutParams = imageLayoutParams
                val defaultScale = scaleForState(DotState.EMPTY)
                scaleY = defaultScale
                scaleX = defaultScale
                tint(this, emptyColor)
                addView(this)
            }
            DotViewHolder(imageDot, DotState.EMPTY)
        })
    }

    /**
     * Clearing the text also runs PinTextWatcher; the extra updateDots then finds every dot
     * already EMPTY and starts no animation.
     */
    fun clear() {
        pinEdit.text.clear()
        updateDots()
    }

    /**
     * Vibrates for 500 ms, marks all dots ERROR, then plays two 100 ms animators together:
     * makeRedAnim at once and resetAnim after a 600 ms start delay, so the second stage begins 600
     * ms in. requestFocusOnEnd is handed to the end listener.
     */
    fun showError(requestFocusOnEnd: Boolean) {
        vibrator.vibrate(500L)

        // Snapshots each dot's current colour and scale before the states are overwritten, so the
        // first stage starts from what is on screen.
        val colorAnimators = IntArray(pinLength, { i -> colorForState(dots[i].state) })
        val scaleAnimators = FloatArray(pinLength, { i -> scaleForState(dots[i].state) })
        val newState = DotState.ERROR
        val newColor = colorForState(newState)
        val newScale = scaleForState(newState)
        dots.forEach { it.state = newState }

        val makeRedAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(DotColorAnimatorListener(this@PinDotView, colorAnimators, newColor, scaleAnimators, newScale))
            addListener(AnimationStartListener(this@PinDotView))
            duration = 100L
        }

        // Zero-filled arrays of pinLength entries, handed to the second stage's listener.
        val defaultColorAnims = IntArray(pinLength)
        val defaultScaleAnims = FloatArray(pinLength)
        val resetAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(DotScaleAnimatorListener(this@PinDotView, defaultScaleAnims, defaultColorAnims, newColor, newScale))
            duration = 100L
            addListener(AnimationEndListener(this@PinDotView, requestFocusOnEnd))
            startDelay = 600L
        }

        AnimatorSet().apply {
            playTogether(makeRedAnim, resetAnim)
            start()
        }
    }

    /**
     * Example: pinLength 4 and text "12" give dots 0 and 1 DEFAULT and dots 2 and 3 EMPTY. Only
     * dots whose state differs from their holder's previous state are animated.
     */
    private fun updateDots() {
        val length = pinEdit.text.length
        for (i in 0 until pinLength) {
            val holder = dots[i]
            val oldState = holder.state
            val newState = if (i >= length) DotState.EMPTY else DotState.DEFAULT
            holder.state = newState
            if (oldState != newState && !suppressAnimations) {
                animateDot(holder.imageView, oldState, newState)
            }
        }
    }

    /**
     * DEFAULT and ERROR draw at full size; EMPTY uses the ratio of the two sizes, e.g. 8dp empty
     * over 16dp full gives 0.5.
     */
    internal fun scaleForState(state: DotState): Float {
        val scale = if (state == DotState.DEFAULT || state == DotState.ERROR) {
            1f
        } else if (dotSize != emptyDotSize) {
            emptyDotSize.toFloat() / dotSize.toFloat()
        } else {
            1f
        }
        return scale
    }

    internal fun colorForState(newState: DotState): Int = when (newState) {
        DotState.DEFAULT -> defaultColor
        DotState.EMPTY -> emptyColor
        DotState.ERROR -> errorColor
        else -> emptyColor
    }

    /**
     * Scale is animated only when it differs from the current scaleX, while colour is always
     * tweened from the old state's colour to the new one; both run for 100 ms in parallel.
     */
    private fun animateDot(dotImage: ImageView, oldState: DotState, newState: DotState) {
        val animators = ArrayList<Animator>()
        val newScale = scaleForState(newState)
        if (newScale != dotImage.scaleX) {
            val scaleAnimator = ValueAnimator.ofFloat(dotImage.scaleX, newScale).apply {
                addUpdateListener(ScaleUpdateListener(dotImage))
                duration = 100L
            }
            animators.add(scaleAnimator)
        }

        val oldColor = colorForState(oldState)
        val newColor = colorForState(newState)
        val colorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(ColorUpdateListener(this@PinDotView, oldColor, newColor, dotImage))
            duration = 100L
        }
        animators.add(colorAnimator)

        AnimatorSet()
                .apply {
                    playTogether(animators)
                    start()
                }
    }

    /**
     * Without attributes the defaults are pinLength 4, the 8dp and 16dp sizes, and the listed
     * colour resources.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // attribute indices within R.styleable.PinDotView
        context.obtainStyledAttributes(attrs, R.styleable.PinDotView).apply {
            emptyColor = getColor(2, ContextCompat.getColor(context, R.color.n4))
            defaultColor = getColor(0, ContextCompat.getColor(context, R.color.rouge))
            errorColor = getColor(4, ContextCompat.getColor(context, R.color.n10))
            pinLength = getInteger(5, 4)
            emptyDotSize = getDimensionPixelSize(3, DEFAULT_SMALL_SIZE)
            dotSize = getDimensionPixelSize(1, DEFAULT_DOT_SIZE)
            recycle()
        }
    }

    /**
     * Replaces the drawable with the one KeyboardUtils.tint returns and redraws.
     */
    internal fun tint(view: ImageView, color: Int) {
        view.setImageDrawable(KeyboardUtils.tint(view.drawable, color))
        view.invalidate()
    }

    /**
     * onPinComplete fires when the text reaches exactly pinLength; every other change, including
     * deletions, goes to onPinChanged.
     */
    interface PinListener {
        fun onPinComplete(pin: String)
        fun onPinChanged(pin: String)
    }

    enum class DotState {
        EMPTY, ERROR, DEFAULT
    }

    class DotViewHolder(val imageView: ImageView, var state: DotState)

    private inner class PinTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Over-long input, e.g. pasting "12345" with pinLength 4, is cut to "1234". The
            // watcher is detached so setText does not re-enter it, and this pass returns before
            // updating dots or calling pinListener.
            if (s.length > pinLength) {
                pinEdit.removeTextChangedListener(this)
                pinEdit.setText(pinEdit.text.subSequence(0, pinLength))
                pinEdit.addTextChangedListener(this)
                return
            }

            updateDots()
            pinListener?.apply {
                if (pinEdit.text.length == pinLength) {
                    onPinComplete(pin)
                } else {
                    onPinChanged(pin)
                }
            }
        }
    }

    /**
     * Calls onAnimationDelayStart once, on the first update of an animator that has a start delay;
     * hasTriggered stays true afterwards, so one instance serves a single run.
     */
    abstract class DelayedUpdateListener : ValueAnimator.AnimatorUpdateListener {
        var hasTriggered = false

        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (animation.startDelay > 0 && !hasTriggered) {
                hasTriggered = true
                onAnimationDelayStart()
            }
        }

        abstract fun onAnimationDelayStart()
    }
}
