package me.gardavia.prefill

import io.reactivex.functions.Function

internal class TagMerger(private val owner: TagInteractor) : Function<List<Tag2>, List<Tag2>> {

    override fun apply(tags: List<Tag2>): List<Tag2> {
        // Suggestions come first, then the given tags; duplicates are kept.
        return owner.computeSuggestions() + tags
    }

}
