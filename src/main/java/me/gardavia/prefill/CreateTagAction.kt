/*
 * Rx Action that stores a tag if it is missing, then attaches it under extra.
 */
package me.gardavia.prefill

import io.reactivex.functions.Action

internal class CreateTagAction(private val owner: PrefillTagSaver, private val isNew: Boolean, private val tag: Tag, private val name: String, private val extra: String) : Action {
    override fun run() {
        if (isNew) {
            val possibleConflicts = owner.tagsModel.findTagsByNameTypeCountry(tag.name, tag.tagType, name)
            // A new tag is first given a version one above the number of same name and type tags
            // found for name, so two matches give version 3.
            tag.copy(version = possibleConflicts.size + 1).let {
                owner.tagsModel.addTagIfMissing(it)
                owner.tagsModel.addPaperTags(extra, listOf(it))
            }
        } else {
            owner.tagsModel.addTagIfMissing(tag)
            owner.tagsModel.addPaperTags(extra, listOf(tag))
        }
    }
}
