/*
 * After a save, clears the view model's noteData and finishes only when finish is true; the
 * received value is ignored.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

class SaveCompletedConsumer(
        private val presenter: AddNoteViewModel,
        private val finish: Boolean
) : Consumer<Any> {
    override fun accept(t: Any?) {
        presenter.noteData.value = null
        if (finish) {
            presenter.finish()
        }
    }
}
