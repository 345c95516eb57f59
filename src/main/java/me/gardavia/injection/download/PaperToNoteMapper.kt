/*
 * Refreshes each blob's sync state from the downloader before conversion, so the resulting note
 * sees the updated states.
 */
package me.gardavia.injection.download

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal class PaperToNoteMapper(private val sorter: NotesInteractor) : Function<Paper, Note> {
    override fun apply(paper: Paper): Note {
        paper.blobs.forEach {
            it.syncState = sorter.blobDownloader.stateOf(it)
        }
        return Note.fromPaper(paper)
    }
}
