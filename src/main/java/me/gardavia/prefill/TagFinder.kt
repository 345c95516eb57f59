package me.gardavia.prefill

import io.reactivex.functions.Function

private class TagFinder(val tag: Tag2) : Function<List<Tag2>, Tag2> {
    override fun apply(tags: List<Tag2>): Tag2 {
        // Uses isSameTag matching; throws IllegalStateException when nothing matches.
        return tags.firstOrNull { it.isSameTag(tag) } ?: error("Tag doesn't exist")
    }
}
