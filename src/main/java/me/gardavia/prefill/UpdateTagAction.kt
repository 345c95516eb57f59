/*
 * Renames the tag with uid in the repository, passes it to replaceTag on getTagFilter(owner), then
 * calls onDone.
 */
package me.gardavia.prefill

import io.reactivex.functions.Action

private class UpdateTagAction(private val owner: TagInteractor, private val uid: String, val tag: Tag, val onDone: () -> Unit) :
    Action {
    override fun run() {
        getAnalytics(owner).tagRepository().renameTag(uid, tag.name)

        getTagFilter(owner).replaceTag(tag)

        onDone()
    }
}
