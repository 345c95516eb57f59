/*
 * Converts each paper to a note, then hands the whole list to the interactor, which decides the
 * order.
 */
package me.gardavia.injection.download

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal class NotesSortingMapper(private val sorter: NotesInteractor) : Function<List<Paper>, List<Note>> {
    override fun apply(papers: List<Paper>): List<Note> {
        val notes = papers.map {
            Note.fromPaper(it)
        }
        return sorter.sortNotes(notes)
    }
}
