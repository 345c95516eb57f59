package me.gardavia.helpers

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes

fun TextView.setDrawableStart(drawable: Drawable?) {
    val drawables = compoundDrawables
    // compoundDrawables is ordered left, top, right, bottom. Only the left entry is replaced, and
    // the rest keep their intrinsic bounds.
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

fun TextView.setDrawableEnd(drawable: Drawable?) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(
        drawables[0],
        drawables[1],
        drawable,
        drawables[3]
    )
}

fun TextView.setTextSizeRes(@DimenRes sizeRes: Int) {
    // getDimension already returns pixels, so the PX unit avoids scaling a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
}

/**
 * One character is produced per slot, except the empty slots that are skipped.
 */
fun n.a.c.h_2.hint(): String {
    val placeHolder: Char = d()
    val builder = StringBuilder()
    // Slots tagged 14779 show their own character, empty slots tagged 987423 are skipped
    forEach {
        val character = it.k()
        when {
            it.i().contains(14779) -> builder.append(character)
            character == null && it.i().contains(987423) -> Unit
            else -> builder.append(placeHolder)
        }
    }
    return builder.toString()
}

fun n.a.c.a.b_2.mask(
    template: String,
    isAffinityCalculationStrict: Boolean,
    placeholder: Char
): n.a.c.h_2 {
    val mask = n.a.c.h_2(parseSlots(template), isAffinityCalculationStrict)
    // The placeholder is applied before the mask is returned.
    mask.a(placeholder)
    return mask
}

fun n.a.c.b_2.requiredLength(): Int {
    // Slots carrying the tag that hint() skips when empty are left out of the count.
    return this.count { !it.i().contains(987423) }
}

fun TextView.setDrawable(drawable: Drawable?) = setDrawableStart(drawable)

fun TextView.setStartDrawable(drawable: Drawable?) = setDrawableStart(drawable)

fun TextView.setCompoundDrawable(drawable: Drawable?) = setDrawableStart(drawable)

fun setDrawable(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

fun setDrawableLeft(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

fun createMask(parser: n.a.c.a.b_2, template: String, showAlways: Boolean, placeholder: Char): n.a.c.h_2 =
    parser.mask(template, showAlways, placeholder)

fun getMaskedText(mask: n.a.c.h_2): String = mask.hint()

fun maskLength(mask: n.a.c.b_2): Int = mask.requiredLength()

/**
 * For callers that name the functions of this file through one object.
 */
object ViewUtils {
    fun show(view: View?) = view.makeVisible()

    fun hide(view: View?) = view.makeGone()

    fun setVisible(view: View?, visible: Boolean) = view.setVisible(visible)

    fun setDrawable(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

    fun setIcon(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

    fun setEndDrawable(textView: TextView, drawable: Drawable?) = textView.setDrawableEnd(drawable)

    fun createMask(parser: n.a.c.a.b_2, template: String, showAlways: Boolean, placeholder: Char): n.a.c.h_2 =
        parser.mask(template, showAlways, placeholder)

    fun maskHint(mask: n.a.c.h_2): String = mask.hint()
}
