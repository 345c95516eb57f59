/*
 * Extends BetterLinkMovementMethod with one optional callback that fires on touch events the
 * parent does not handle.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class LinkTouchInterceptor : BetterLinkMovementMethod() {
    /**
     * Null until setLinkClickListener is called; while it is null, unhandled touches are ignored.
     */
    private var linkClickListener: (() -> Unit)? = null

    fun setLinkClickListener(listener: () -> Unit) {
        linkClickListener = listener
    }

    // Touches not handled as link clicks are passed to the listener
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var handled = super.onTouchEvent(widget, buffer, event)
        if (!handled) {
            linkClickListener?.invoke()
        }
        // Returns the parent's result unchanged, whatever the callback does.
        return handled
    }
}
