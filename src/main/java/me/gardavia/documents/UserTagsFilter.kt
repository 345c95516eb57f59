/*
 * Keeps only tags whose tagType is "user", for observeUserTags.
 */
package me.gardavia.documents

import io.reactivex.functions.Function
import me.gardavia.prefill.Tag

object UserTagsFilter : Function<List<Tag>, List<Tag>> {
    override fun apply(t: List<Tag>): List<Tag> {
        return t.filter { it.tagType == "user" }
    }
}
