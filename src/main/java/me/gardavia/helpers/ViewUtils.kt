package me.gardavia.helpers

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes

fun TextView.drawableLeft(drawable: Drawable?) {
    val drawables = compoundDrawables
    // compoundDrawables is ordered left, top, right, bottom. Only the left entry is replaced, and
    // the rest keep their intrinsic bounds.
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

fun TextView.drawableRight(drawable: Drawable?) {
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
