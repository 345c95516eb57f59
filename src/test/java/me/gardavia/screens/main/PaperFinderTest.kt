/*
 * Robolectric test of the grouped and flat paper finders: each wraps a LiveData list, and setQuery
 * with a uid publishes a ScrollPosition on its position LiveData, or null when no paper has that
 * uid.
 */
package me.gardavia.screens.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.main.adapters.ItemGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * After a paper is added, a tab's list scrolls to it: the finder is asked for the added paper's uid.
 */
@RunWith(RobolectricTestRunner::class)
class PaperFinderTest {

    /**
     * Only the uid differs between sources; the paper's other fields are fixed.
     */
    private fun source(uid: String): PaperSource = object : PaperSource {
        override val paper = Paper(uid = uid, json = "{}", kindId = "kind", tab = "documents")
    }

    @Test
    fun theAddedPaperIsFoundInItsGroupOrInTheFlatList() {
        val groups = MutableLiveData(listOf(
            ItemGroup("passports", "Passports", listOf(source("a"), source("b"))),
            ItemGroup("licences", "Licences", listOf(source("c"), source("d"), source("e")))
        ))
        val grouped = GroupedPaperFinder<PaperSource, ItemGroup<PaperSource>>(groups)
        val positions = mutableListOf<ScrollPosition?>()
        // observeForever records every value published, so both the order of values and the null
        // can be checked.
        grouped.position.observeForever(Observer { positions.add(it) })

        grouped.setQuery("e")
        grouped.setQuery("nowhere")

        // "e" is item 2 of the group at index 1, whose key is "licences", which gives
        // ScrollPosition("licences", 1, 2); the unknown uid then publishes null.
        assertEquals(listOf(ScrollPosition("licences", 1, 2), null), positions)

        val flat = FlatPaperFinder(MutableLiveData(listOf(source("x"), source("y"))))
        var found: ScrollPosition? = null
        flat.position.observeForever(Observer { found = it })
        flat.setQuery("y")
        // A flat list has no group key, so "y", at index 1, gives a null key and group 0.
        assertEquals(ScrollPosition(null, 0, 1), found)
    }
}
