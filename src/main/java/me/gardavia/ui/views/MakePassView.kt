/*
 * Vertical compound view for entering a new password and then confirming it. It is inflated from a
 * layout in which both inputs share one text watcher and each input has its own focus listener.
 * Titles, hints and initial focus come from styled attributes. Callers push a PasswordStrength
 * into setState. When the strength is filled, setState shows a three-step progress bar coloured
 * and filled to its level. Otherwise it hides the bar and empties it, and the visibility change is
 * animated.
 */
package me.gardavia.ui.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.textfield.TextInputEditText
import me.gardavia.R
import me.gardavia.core.PasswordStrength
import me.gardavia.helpers.hide
import me.gardavia.helpers.show

class MakePassView : LinearLayout {

    var focusListener: ((Boolean) -> Unit)? = null
    var passChangeListener: ((String, String) -> Unit)? = null

    /**
     * A single instance is attached to both inputs, so edits in either field go through the same
     * watcher.
     */
    private val textWatcher: TextWatcher = PassTextWatcher(this)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(context, R.layout.view_make_pass, this)
        // The bar is split into three steps, and setState fills it to state.level.
        findViewById<ProgressBar>(R.id.makePassProgress).total = 3
        findViewById<EditText>(R.id.makePassInput).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.makePassInput).onFocusChangeListener = FocusGainedListener(this)
        findViewById<TextInputEditText>(R.id.makePassConfirmInput).addTextChangedListener(textWatcher)
        findViewById<TextInputEditText>(R.id.makePassConfirmInput).onFocusChangeListener =
            UnfocusedListener(this)

        // Styleable indices: 4 asks for initial focus on the first input, 3 and 1 are the two
        // titles, and 2 and 0 are the two hints.
        context.obtainStyledAttributes(attrs, R.styleable.MakePassView).run {
            if (getBoolean(4, false)) {
                findViewById<EditText>(R.id.makePassInput).requestFocus()
            }
            findViewById<TextView>(R.id.makePassInputTitle).text =
                getString(3)
            findViewById<EditText>(R.id.makePassInput).hint =
                getString(2)
            findViewById<TextView>(R.id.makePassConfirmTitle).text =
                getString(1)
            findViewById<TextInputEditText>(R.id.makePassConfirmInput).hint =
                getString(0)
            recycle()
        }
    }

    fun setState(state: PasswordStrength) {

        // Begins a delayed fade and bounds transition only when visibility will really change, so
        // that the show or hide which follows in setState is animated. It must run before that
        // change.
        fun animateProgressVisibility(visible: Boolean) {
            val progress = findViewById<ProgressBar>(R.id.makePassProgress)

            val currentVisibility = progress.visibility
            // A bar that is already VISIBLE when it should show, or already GONE when it should
            // hide, means no change. INVISIBLE always counts as a change.
            if (currentVisibility == View.VISIBLE && visible ||
                currentVisibility == View.GONE && !visible) return

            TransitionManager.beginDelayedTransition(this,
                TransitionSet().apply {
                    addTransition(Fade())
                    addTransition(ChangeBounds())
                    ordering = TransitionSet.ORDERING_TOGETHER
                    duration = 150L
                    // A decelerating curve when the bar appears and an accelerating one when it
                    // disappears.
                    interpolator = if (visible) LinearOutSlowInInterpolator() else FastOutLinearInInterpolator()
                })
        }

        animateProgressVisibility(state.filled)
        if (state.filled) {
            findViewById<ProgressBar>(R.id.makePassProgress).show()
            findViewById<ProgressBar>(R.id.makePassProgress).setColor(state.colorRes)
            findViewById<ProgressBar>(R.id.makePassProgress).animateTo(state.level.toFloat())
        } else {
            findViewById<ProgressBar>(R.id.makePassProgress).hide()
            // The bar is reset to empty so that it fills from zero when it is shown again.
            findViewById<ProgressBar>(R.id.makePassProgress).animateTo(0f)
        }

    }
}
