/*
 * Handles the keyboard action of one serial-number input. The last input scrolls the field's
 * manager downwards, and any other input moves focus to the next one. Returning true marks the
 * action as consumed.
 */
package me.gardavia.smartfields.view

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

internal class SerialNumberEditorActionListener(
        private val isLastField: Boolean,
        private val index: Int,
        private val field: SerialNumberSmartField,
        private val inflater: LayoutInflater,
        private val group: ViewGroup
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (isLastField) {
            field.manager.scrollDownwards()

        } else {
            field.inputsFields.getOrNull(index + 1)?.requestFocus()
        }

        return true
    }

}
