/*
 * Passes any Throwable to the view model's onError.
 */
package me.gardavia.screens.main.tabs.notes.addnote

class PresenterErrorFunction(private val presenter: AddNoteViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.onError(error)
    }
}
