package me.gardavia.prefill

import io.reactivex.functions.Action

private class RenameTagAction(private val owner: TagInteractor, val tag: Tag2, val newName: String) : Action {
    override fun run() {
        // The new name precedes the old one; the callback removes the old tag from the model.
        updatePapersFor(owner, tag, newName, tag.name) {
            getTagModel(owner).removeTag(tag)
        }
    }
}
