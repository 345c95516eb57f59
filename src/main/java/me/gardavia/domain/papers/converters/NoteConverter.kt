/*
 * Converts papers to notes through Note.fromPaper alone, one at a time, with no repository
 * lookups.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.injection.download.Note
import me.gardavia.domain.papers.Paper

class NoteConverter : PaperSourceConverter<Note> {

    override fun convert(paper: Paper) : Note {
        return Note.fromPaper(paper)
    }

    override fun convertAll(papers: List<Paper>): List<Note> = papers.map { convert(it) }
}
