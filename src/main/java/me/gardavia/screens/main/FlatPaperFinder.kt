package me.gardavia.screens.main

import androidx.lifecycle.LiveData

import me.gardavia.core.PaperSource

class FlatPaperFinder<I : PaperSource>(papers: LiveData<List<I>>) : ItemPositionFinder<I>(papers) {

    /**
     * Flat lists use no header and group index 0. A null query or no paper with that uid returns null.
     */
    override fun findPosition(query: String?, papers: List<I>): ScrollPosition? {
        query?.let { source->
            papers.withIndex().forEach { indexedPaper ->
                if (indexedPaper.value.paper.uid == source) return ScrollPosition(null, 0, indexedPaper.index)
            }
        }

        return null
    }
}
