/*
 * Reacts to each formatted change of one serial-number input. It may move focus on, and it shows
 * the typed text over the rest of the state's description. It then stores the formatted value
 * under the state's id and calls onValueChanged.
 */
package me.gardavia.smartfields.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.watchers.FormatWatcher

class SerialNumberFormatListener(
        private val isLastField: Boolean,
        private val index: Int,
        private val state: SavedFieldState,
        private val text: EditText,
        private val field: SerialNumberSmartField,
        private val inflater: LayoutInflater,
        private val group: ViewGroup
): FormattedTextChangeListener {

    override fun onTextFormatted(formatter: FormatWatcher, newFormattedText: String) {
        // When the mask is filled and this is not the last field, focus moves on to the next
        // input.
        if (!isLastField && formatter.mask.filled()) {
            field.inputsFields.getOrNull(index + 1)?.requestFocus()
        }

        val currentText = state.description ?: ""
        // Example: the description "AA-BB" and the formatted text "12" give "12-BB". A formatted
        // text longer than the description is shown alone.
        val newText = if (newFormattedText.length > currentText.length) {
            newFormattedText

        } else {
            newFormattedText + currentText.substring(newFormattedText.length)
        }

        text.setText(newText)
        // Only the formatted text is stored, never the description tail shown in the input.
        field.currentValue[state.id] = newFormattedText
        field.onValueChanged()
    }

    override fun beforeFormatting(oldText: String?, newText: String?): Boolean {
        return false
    }
}
