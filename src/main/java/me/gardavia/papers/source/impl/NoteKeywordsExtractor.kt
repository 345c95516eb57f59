/*
 * Builds a note's keywords from its title and body; a blank one is left out.
 */
package me.gardavia.papers.source.impl

import me.gardavia.injection.download.Note

class NoteKeywordsExtractor : BaseKeywordsExtractor<Note>() {
    fun extract(entity: Note): String {
        return buildList {
            add(entity.title)
            add(entity.body)
        }.notBlankJoinTo()
    }
}
