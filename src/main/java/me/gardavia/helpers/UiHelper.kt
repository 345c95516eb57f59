/*
 * Builds rounded button backgrounds, formats dates and loads fonts for UI code.
 * createButtonBackground picks a ripple drawable on Lollipop and newer, or a pressed/enabled state
 * list built from createCornerDrawable on older versions.
 */
package me.gardavia.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import me.gardavia.R
import java.text.SimpleDateFormat

object UiHelper {
    val instance: UiHelper get() = this

    /**
     * Generate button drawable
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun createButtonBackground(context: Context, color: Int, withCornerRadius: Boolean = true): Drawable {
        val radius = if (withCornerRadius) {
            context.resources.getDimension(R.dimen.button_corners_radius)
        } else {
            0f
        }

        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // mutate keeps the color and radius changes off other drawables loaded from the same
            // resource; the resource's layer 1 must be a GradientDrawable or the cast throws.
            var d = loadDrawable(context, R.drawable.bg_default_ripple)
            d = d.mutate().also { drawable ->
                (drawable as RippleDrawable).run {

                    val rippleBackground = getDrawable(1) as GradientDrawable
                    rippleBackground.cornerRadius = radius
                    rippleBackground.setColor(color)
                }
            }
            d
        } else {
            // State list of colors
            val pressedDrawable = createCornerDrawable(color, radius)
            // Pressed looks darker by multiplying the color with grey_fill.
            pressedDrawable.setColorFilter(ContextCompat.getColor(context, R.color.grey_fill), PorterDuff.Mode.MULTIPLY)
            StateListDrawable().also { d ->

                d.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                // Added after pressed because a state list uses the first matching entry, and a
                // pressed button is also enabled.
                d.addState(intArrayOf(android.R.attr.state_enabled), createCornerDrawable(color, radius))
            }
        }
    }

    fun createCornerDrawable(color: Int, cornerRadius: Float): Drawable {
        val drawable = GradientDrawable()
        drawable.run {

            setColor(color)
            setCornerRadius(cornerRadius)
        }
        return drawable
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(millis: Long, pattern: String): String {
        // Creates a new formatter per call in the default locale; an invalid pattern throws
        // IllegalArgumentException.
        return SimpleDateFormat(pattern).format(millis)
    }

    fun loadFont(context: Context, fontId: Int, onFontReceived: (Typeface) -> Unit) {
        // A failed load never calls onFontReceived.
        ResourcesCompat.getFont(context, fontId, FontLoadCallback(onFontReceived), null)
    }
}
