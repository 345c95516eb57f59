/*
 * Observer that applies a NoteInputState to the add-note screen. It shows or hides the limit hint
 * and sets its text. For both the body and the title input, it sets inputAvailable and maxLength.
 * It installs a length filter only for limits other than -1.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.widget.TextView
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper
import androidx.lifecycle.Observer

class NoteLimitObserver<T>(private val activity: AddNoteActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            val state = t as NoteInputState

            ViewHelper.setVisible(activity.findViewById<TextView>(ResourceIds.addNoteLimitHint), state.isLimitHintVisible)
            activity.findViewById<TextView>(ResourceIds.addNoteLimitHint).text = state.limitHint

            activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteContent).inputAvailable = state.isInputAvailable
            activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteContent).maxLength = state.bodyLengthLimit
            // With -1, maxLength turns off the paste checks, but any length filter already present
            // stays as it is.
            if (state.bodyLengthLimit != -1) {
                activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteContent).applyMaxLength(state.bodyLengthLimit)
            }

            // The title input gets the same treatment as the body input, using the title limit.
            activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteName).inputAvailable = state.isInputAvailable
            activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteName).maxLength = state.titleLengthLimit
            if (state.titleLengthLimit != -1) {
                activity.findViewById<NoteBodyInput>(ResourceIds.inputNoteName).applyMaxLength(state.titleLengthLimit)
            }
        }
    }
}
