package me.gardavia.screens.main

import androidx.arch.core.util.Function

/**
 * Looks the query up in the items it was zipped with; no match gives null.
 */
internal class ItemPositionMapper<T>(private val finder: ItemPositionFinder<T>) : Function<Pair<String, List<T>>, ScrollPosition?> {

    override fun apply(input: Pair<String, List<T>>): ScrollPosition? = finder.findPosition(input.first, input.second)
}
