/*
 * Forwards the item at a tapped adapter position to the view model as a tap, skipping any item
 * that is not a LocalBlob.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.domain.papers.model.LocalBlob

class PaperTapHandler(private val activity: AddNoteActivity) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        val item = activity.photoAdapter.getItem(idx)
        if (item is LocalBlob) {
            activity.viewModel.dispatchTapped(item)
        }
    }
}
