package me.gardavia.screens.main

import androidx.lifecycle.LiveData

import me.gardavia.core.PaperSource
import me.gardavia.screens.main.adapters.ItemGroup

class GroupedPaperFinder<I : PaperSource, T : ItemGroup<out I>>(papers: LiveData<List<T>>) : ItemPositionFinder<T>(papers) {

    /**
     * Returns the first item whose paper uid equals the query exactly, as (group id, group index,
     * index within group). A null query or no match gives null. A hit at the second group's third
     * item gives (id, 1, 2).
     */
    override fun findPosition(query: String?, papers: List<T>): ScrollPosition? {
        query?.let {
            papers.withIndex().forEach { (groupIndex, group) ->
                group.items.withIndex().forEach { (itemIndex, item) ->
                    if (item.paper.uid == it) {
                        return ScrollPosition(group.id, groupIndex, itemIndex)
                    }
                }
            }
        }

        return null
    }
}
