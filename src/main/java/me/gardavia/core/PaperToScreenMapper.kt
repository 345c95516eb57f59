/*
 * Maps a paper to the navigation command for its tab. Documents, notes, profiles and finance each
 * open their own screen and pass the paper uid. Because it implements the RxJava Function, it can
 * be handed straight to map. Any other tab throws IllegalStateException, which an Rx map turns
 * into an error signal.
 */
package me.gardavia.core

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity
import me.gardavia.screens.main.tabs.cards.cards.show.BankCardActivity
import me.gardavia.screens.main.tabs.documents.show.ShowDocumentActivity
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity

object PaperToScreenMapper : Function<Paper, NavigationCommand> {

    override fun apply(paper: Paper): NavigationCommand {
        return when (paper.tab) {
            "documents" -> ShowDocumentActivity.newScreen(paper.uid)
            "notes" -> AddNoteActivity.forNote(paper.uid)
            "profiles" -> DetailAccountActivity.newScreen(
                paper.uid,
                100
            )
            "finance" -> BankCardActivity.newScreen(paper.uid)
            else -> throw IllegalStateException("Invalid paper.tab = ${paper.tab}")
        }
    }
}
