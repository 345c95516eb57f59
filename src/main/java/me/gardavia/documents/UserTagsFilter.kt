package me.gardavia.documents

import io.reactivex.functions.Function
import me.gardavia.prefill.Tag2

/**
 * Keeps only tags of type "user"; an empty list gives an empty result.
 */
object UserTagsFilter : Function<List<Tag2>, List<Tag2>> {
    override fun apply(t: List<Tag2>): List<Tag2> {
        return t.filter { it.tagType == "user" }
    }
}
