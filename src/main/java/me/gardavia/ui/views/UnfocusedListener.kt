/*
 * Reports false to the MakePassView's optional focusListener when the watched view gains focus;
 * losing focus reports nothing.
 */
package me.gardavia.ui.views

import android.view.View

internal class UnfocusedListener(private val view: MakePassView) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {

            view.focusListener?.invoke(false)
        }
    }
}
