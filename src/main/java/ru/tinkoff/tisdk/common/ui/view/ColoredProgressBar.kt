/*
 * A ProgressBar whose indeterminate drawable is tinted with a single color, chosen in init, which
 * every constructor calls once the superclass is built. The color comes from the view's
 * progressColor attribute, or from the theme's colorAccent when that attribute is absent.
 */
package ru.tinkoff.tisdk.common.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar

import androidx.core.graphics.drawable.DrawableCompat

import me.gardavia.R

class ColoredProgressBar : ProgressBar {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColoredProgressBar)

        // An explicit progressColor wins; otherwise the theme attribute is resolved with
        // references followed, and its data is used as the color.
        val color = if (a.hasValue(R.styleable.ColoredProgressBar_progressColor)) {
            a.getColor(R.styleable.ColoredProgressBar_progressColor, 0)
        } else {
            val typedValue = TypedValue()
            this.context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
            typedValue.data
        }

        // Below Lollipop the drawable is wrapped, tinted through DrawableCompat and set back;
        // later versions apply an SRC_IN color filter in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val wrapDrawable = DrawableCompat.wrap(indeterminateDrawable)
            DrawableCompat.setTint(wrapDrawable, color)
            indeterminateDrawable = wrapDrawable
        } else {
            indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        a.recycle()
    }
}
