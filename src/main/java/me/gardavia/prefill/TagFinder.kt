/*
 * Returns the first listed tag matching by isSameTag; throws an error when none matches.
 */
package me.gardavia.prefill

import io.reactivex.functions.Function

private class TagFinder(val tag: Tag) : Function<List<Tag>, Tag> {
    override fun apply(tags: List<Tag>): Tag {
        return tags.firstOrNull { it.isSameTag(tag) } ?: error("Tag doesn't exist")
    }
}
