/*
 * Rx consumer that casts each value to FormConfig.NotesLimits and passes it to setNoteLimits;
 * other types throw ClassCastException.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.model.FormConfig

class NoteLimitsConsumer<T>(private val viewModel: AddNoteViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.setNoteLimits(t as FormConfig.NotesLimits)
    }
}
