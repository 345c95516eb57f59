/*
 * Sets visibility and padding on views and inflates child layouts, both as extensions and as plain
 * functions. Visibility goes through four null-tolerant functions (setVisible, makeInvisible,
 * makeVisible, makeGone), and every other visibility alias, the JvmName functions and the
 * visibility members of ViewHelper delegate to them.
 */
package me.gardavia.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * A hidden view is set to GONE, so it takes no space. A null receiver is ignored.
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE hides the view but keeps its space in the layout, unlike the GONE used by makeGone and
 * setVisible(false).
 */
fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.makeVisible() {
    this?.visibility = View.VISIBLE
}

fun View?.makeGone() {
    this?.visibility = View.GONE
}

fun View.setPadding(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

fun View.setPaddingLeft(padding: Int) {
    // The other three paddings keep their current values.
    setPadding(padding, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(padding: Int) {
    setPadding(paddingLeft, paddingTop, padding, paddingBottom)
}

fun View.setPaddingTop(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
}

fun View.runAfterLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(AfterLayoutListener(this, action))
}

fun ViewGroup.inflateChild(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as parent lets the XML layout params resolve. By default the child is not
    // attached.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * These aliases take a non-null receiver: hide, gone and hideView give GONE and free the space,
 * while invisible and hideInvisible give INVISIBLE and keep it.
 */
fun View.show() = makeVisible()

fun View.hide() = makeGone()

fun View.visible() = makeVisible()

fun View.gone() = makeGone()

fun View.invisible() = makeInvisible()

fun View.hideView() = makeGone()

fun View.hideInvisible() = makeInvisible()

fun View.showOrHide(visible: Boolean) = setVisible(visible)

fun View.visibleIf(visible: Boolean) = setVisible(visible)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

/**
 * Reads the text once, so a later change to the text does not update visibility; null or empty
 * text gives GONE.
 */
fun TextView.hideIfEmpty() = setVisible(!text.isNullOrEmpty())

/**
 * JvmName keeps this from clashing with View.show(), which compiles to the same static show(View)
 * method on the JVM; the same holds for the four below.
 */
@JvmName("showOf")
fun show(view: View?) = view.makeVisible()

@JvmName("hideOf")
fun hide(view: View?) = view.makeGone()

@JvmName("makeVisibleOf")
fun makeVisible(view: View?) = view.makeVisible()

@JvmName("makeGoneOf")
fun makeGone(view: View?) = view.makeGone()

@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) = view.setVisible(visible)

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.updateBottomPadding(padding: Int) = setPaddingBottom(padding)

/**
 * For callers that name the functions of this file through one object.
 */
object ViewHelper {
    fun show(view: View?) = view.makeVisible()

    fun hide(view: View?) = view.makeGone()

    fun makeInvisible(view: View?) = view.makeInvisible()

    fun setVisible(view: View?, visible: Boolean) = view.setVisible(visible)

    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View = parent.inflateChild(layoutRes)

    fun setLeftPadding(view: View, padding: Int) = view.setPaddingLeft(padding)

    fun setPaddingTop(view: View, padding: Int) = view.setPaddingTop(padding)

    fun setPaddingBottom(view: View, padding: Int) = view.setPaddingBottom(padding)

    // The params are changed in place, so requestLayout is needed to apply the new margin; the
    // cast throws unless they are MarginLayoutParams.
    fun setMarginTop(view: View, margin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
        view.requestLayout()
    }

    /**
     * A short grow and settle back, to draw the eye to the view.
     */
    fun bounce(view: View) {
        // Scales to 110% over 100 ms, then back to 100% over another 100 ms, 200 ms in all.
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(100) }
    }
}
