/*
 * Puts the owner's computed suggestions before the incoming tags without removing duplicates.
 */
package me.gardavia.prefill

import io.reactivex.functions.Function

internal class TagMerger(private val owner: TagInteractor) : Function<List<Tag>, List<Tag>> {

    override fun apply(tags: List<Tag>): List<Tag> {
        return owner.computeSuggestions() + tags
    }

}
