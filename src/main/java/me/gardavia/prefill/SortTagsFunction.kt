/*
 * Rx Function returning a new list of prefilled tags, stably sorted by ascending tag version.
 */
package me.gardavia.prefill

import io.reactivex.functions.Function

internal object SortTagsFunction : Function<List<PrefilledTag>, List<PrefilledTag>> {
    override fun apply(t: List<PrefilledTag>): List<PrefilledTag> {
        return t.sortedWith(TagOrderComparator())
    }
}
