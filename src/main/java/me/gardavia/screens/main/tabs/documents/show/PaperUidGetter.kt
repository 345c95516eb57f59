/*
 * Maps a document state to its paper's uid.
 */
package me.gardavia.screens.main.tabs.documents.show

internal object PaperUidGetter : Function1<ShowDocumentViewModel.ShowDocumentState, String> {

    override fun invoke(state: ShowDocumentViewModel.ShowDocumentState) = state.paper.uid
}
