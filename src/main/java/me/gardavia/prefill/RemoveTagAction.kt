package me.gardavia.prefill

import io.reactivex.functions.Action

internal class RemoveTagAction(private val owner: PrefillTagSaver, private val tag: PrefilledTag) : Action {
    override fun run() {
        // Only deletes tag.tag; no other state is touched.
        owner.tagsModel.deleteTag(tag.tag)
    }
}
