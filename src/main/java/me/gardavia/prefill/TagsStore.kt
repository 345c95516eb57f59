/*
 * Keeps the current tag list in a BehaviorSubject, so a new subscriber gets the latest list and
 * then every later change. Each change copies the list, edits the copy and emits it, so no emitted
 * list is edited in place.
 */
package me.gardavia.prefill

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import me.gardavia.tags.TagRepository

class TagsStore(private val tagsModel: TagRepository) {

    private val tagFilter: BehaviorSubject<List<Tag>> = BehaviorSubject.createDefault(emptyList())

    private val tagList: List<Tag> get() = tagFilter.value ?: emptyList()


    fun clear() {
        tagFilter.onNext(emptyList())
    }

    fun observeTags(): Observable<List<Tag>> {
        return tagFilter
    }

    /**
     * Matches by uid and keeps the position; if no tag has that uid, nothing is emitted.
     */
    fun replaceTag(tag: Tag) {
        val mutableList = tagList.toMutableList()
        val oldTag = mutableList.find { it.uid == tag.uid }

        oldTag?.let {
            val index = mutableList.indexOf(oldTag)
            mutableList.remove(oldTag)
            mutableList.add(index, tag)
            tagFilter.onNext(mutableList)
        }
    }

    fun addTag(tag: Tag) {
        val tags = tagList.toMutableList()
        // contains uses Tag.equals, so a tag differing only in uid is not added.
        if (!tags.contains(tag)) {
            tags.add(tag)
            tagFilter.onNext(tags)
        }
    }

    fun removeTag(tag: Tag) {
        val tags = tagList.toMutableList()
        if (tags.contains(tag)) {
            tags.remove(tag)
            tagFilter.onNext(tags)
        }
    }

    /**
     * Tags already present (by equals) move to the end in the given order; this always emits, even
     * for an empty input.
     */
    fun addTags(tags: List<Tag>) {
        val tagSet = tagList.toMutableList()
        tagSet.removeAll(tags)
        tagSet.addAll(tags)
        tagFilter.onNext(tagSet)
    }

    fun reloadTags() {
        tagFilter.onNext(tagsModel.findTagsByUids(tagList).toMutableList())
    }

}
