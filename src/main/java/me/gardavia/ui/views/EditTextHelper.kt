/*
 * Wraps an EditText so that text changes only through append and deleteBeforeCursor. Suggestions
 * are turned off and every touch is consumed.
 */
package me.gardavia.ui.views

import android.text.InputType
import android.widget.EditText

class EditTextHelper(private val editText: EditText) {

    init {
        editText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        editText.setOnTouchListener(ConsumeTouchListener.instance)
    }

    fun append(text: String) {
        editText.append(text)
    }

    fun deleteBeforeCursor() {
        val content = editText.text
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // With no selection the one character before the cursor is removed, so "1234" with the
        // cursor at 4 becomes "123". A selected range is removed whole. Nothing happens when the
        // selection starts at 0 or the start is -1.
        if (start > 0) {
            if (start == end) {
                content.delete(start - 1, start)
            } else {
                content.delete(start, end)
            }
        }
    }
}
