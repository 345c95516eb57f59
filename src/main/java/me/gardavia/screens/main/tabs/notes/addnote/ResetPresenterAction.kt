/*
 * Fires closeEvent at once with a fresh object, then queues a null to reset it.
 */
package me.gardavia.screens.main.tabs.notes.addnote

class ResetPresenterAction(private val presenter: AddNoteViewModel) : () -> Unit {
    override fun invoke() {
        presenter.closeEvent.value = Any()
        presenter.closeEvent.postValue(null)
    }
}
