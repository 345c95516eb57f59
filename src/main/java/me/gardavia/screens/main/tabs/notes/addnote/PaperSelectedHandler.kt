/*
 * Maps a selected adapter position to its item and forwards it to the view model only if it is a
 * LocalBlob.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.domain.papers.model.LocalBlob

class PaperSelectedHandler(private val activity: AddNoteActivity) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        val item = activity.photoAdapter.getItem(idx)
        if (item is LocalBlob) {
            activity.viewModel.dispatchSelected(item)
        }
    }
}
