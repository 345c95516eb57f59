/*
 * Rx Action whose run hands the single stored tag to owner.tagsModel.addPaperTags, keyed by name.
 */
package me.gardavia.prefill

import io.reactivex.functions.Action

internal class AssignTagAction(private val owner: PrefillTagSaver, private val name: String, private val tag: Tag) : Action {
    override fun run() {
        owner.tagsModel.addPaperTags(name, listOf(tag))
    }
}
