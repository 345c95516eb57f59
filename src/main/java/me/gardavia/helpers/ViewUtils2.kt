package me.gardavia.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A hidden view is set to GONE, so it takes no space. A null receiver is ignored.
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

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

fun View.afterLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(AfterLayoutListener(this, action))
}

fun ViewGroup.inflateChild(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as parent lets the XML layout params resolve. By default the child is not
    // attached.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
