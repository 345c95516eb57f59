package me.gardavia.prefill

import io.reactivex.functions.Action

internal class RenameTagAction(private val owner: TagInteractor, val tag: Tag, val prevTagName: String) : Action {
    override fun run() {
        // Papers labelled with prevTagName get the tag's name; the callback removes the tag row.
        owner.updatePapers(tag, prevTagName, tag.name) {
            owner.tagModel.deleteTag(tag)
        }
    }
}
