/*
 * Provides helpers for TextView compound drawables, text size taken from a dimension resource, and
 * decoro input masks: building a mask with a placeholder, rendering its hint, and counting slots.
 * Slots tagged 987423 are skipped in the hint when empty and are not counted by requiredLength.
 * Aliases and the ViewUtils object forward to these functions.
 */
package me.gardavia.helpers

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import ru.tinkoff.decoro.Mask
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.SlotsParser
import ru.tinkoff.decoro.slots.Slot

fun TextView.setDrawableStart(drawable: Drawable?) {
    // compoundDrawables comes in left, top, right, bottom order, the same order the setter takes,
    // so only the left drawable is replaced.
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

fun TextView.setDrawableEnd(drawable: Drawable?) {
    val drawables = compoundDrawables
    // Replaces index 2, the right drawable, and keeps the other three.
    setCompoundDrawablesWithIntrinsicBounds(
        drawables[0],
        drawables[1],
        drawable,
        drawables[3]
    )
}

fun TextView.setTextSizeRes(@DimenRes sizeRes: Int) {
    // Pixels are passed as the unit because getDimension already returns pixels; the default sp
    // unit would scale the value a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
}

fun MaskImpl.hint(): String {
    val placeHolder: Char = placeholder
    val builder = StringBuilder()
    // Slots tagged Slot.TAG_DECORATION show their own character, empty slots tagged 987423 are skipped
    forEach {
        // Every non-decoration slot that is not skipped shows the placeholder, even when it holds
        // a value. E.g. digit, decoration '-', digit with placeholder '_' gives "_-_".
        val character = it.value
        when {
            it.tags.contains(Slot.TAG_DECORATION) -> builder.append(character)
            character == null && it.tags.contains(987423) -> Unit
            else -> builder.append(placeHolder)
        }
    }
    return builder.toString()
}

fun SlotsParser.mask(
    template: String,
    isAffinityCalculationStrict: Boolean,
    placeholder: Char
): MaskImpl {
    // The placeholder is set after the mask is built, so hint() picks it up.
    val mask = MaskImpl(parseSlots(template), isAffinityCalculationStrict)
    mask.placeholder = placeholder
    return mask
}

fun Mask.requiredLength(): Int {
    // Counts every slot not tagged 987423, decoration slots included.
    return this.count { !it.tags.contains(987423) }
}

fun TextView.setDrawable(drawable: Drawable?) = setDrawableStart(drawable)

fun TextView.setStartDrawable(drawable: Drawable?) = setDrawableStart(drawable)

fun TextView.setCompoundDrawable(drawable: Drawable?) = setDrawableStart(drawable)

@JvmName("setDrawableOf")
fun setDrawable(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

fun setDrawableLeft(textView: TextView, drawable: Drawable?) = textView.setDrawableStart(drawable)

/**
 * showAlways is passed on as isAffinityCalculationStrict.
 */
fun createMask(parser: SlotsParser, template: String, showAlways: Boolean, placeholder: Char): MaskImpl =
    parser.mask(template, showAlways, placeholder)

fun getMaskedText(mask: MaskImpl): String = mask.hint()

fun maskLength(mask: Mask): Int = mask.requiredLength()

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

    fun createMask(parser: SlotsParser, template: String, showAlways: Boolean, placeholder: Char): MaskImpl =
        parser.mask(template, showAlways, placeholder)

    fun maskHint(mask: MaskImpl): String = mask.hint()
}
