/*
 * On click, extends the photo adapter with the remaining papers and bounces the tapped view.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.view.View
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.helpers.ViewHelper

class SelectedPapersClickListener(private val activity: AddNoteActivity, private val papers: List<LocalBlob>) : View.OnClickListener {
    /**
     * Needs at least three papers, or subList throws before the bounce.
     */
    override fun onClick(v: View) {
        // Adds the papers after the first three
        activity.photoAdapter.addItems(papers.subList(3, papers.size))
        ViewHelper.bounce(v)
    }
}
