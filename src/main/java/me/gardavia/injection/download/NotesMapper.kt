/*
 * Converts each paper to a note one by one, keeping the input order unchanged.
 */
package me.gardavia.injection.download

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal object NotesMapper : Function<List<Paper>, List<Note>> {
    override fun apply(papers: List<Paper>): List<Note> {
        return papers.map {
            Note.fromPaper(it)
        }
    }
}
