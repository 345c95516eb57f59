/*
 * Finds the query's position through the finder and, on a hit, clears the query so it resolves
 * only once.
 */
package me.gardavia.screens.main

import androidx.arch.core.util.Function

class PaperResolver<T>(private val controller: ItemPositionFinder<T>) : Function<Pair<String?, List<T>>, ScrollPosition?> {

    override fun apply(it: Pair<String?, List<T>>): ScrollPosition? =
        controller.findPosition(it.first, it.second)?.apply { controller.query.value = null }
}
