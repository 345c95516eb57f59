/*
 * Declares the database access for tags, paper-to-tag links and prefill fields. Reads come back as
 * RxJava Flowable streams or Singles, and writes are plain blocking calls. The two open helpers
 * pair a row-id lookup with an insert and treat -1 as "no row".
 */
package me.gardavia.tags

import io.reactivex.Flowable
import io.reactivex.Single
import me.gardavia.prefill.PrefilledField
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag

abstract class TagDao {

    abstract fun observeAllTags(): Flowable<List<Tag>>

    abstract fun observeKindIdsForTag(tagUid: String): Single<List<String>>

    abstract fun deleteTag(tag: Tag)

    abstract fun insertTags(tags: List<Tag>)

    abstract fun deleteAllPaperTags()

    abstract fun deleteAllTags()

    abstract fun observeTagsForPaper(paperUid: String): Flowable<List<Tag>>

    abstract fun findTagsByNameAndType(tagName: String, type: String): List<Tag>

    abstract fun findTagsByUids(uids: List<String>): List<Tag>

    abstract fun observePaperTagsByPaperUids(paperUids: List<String>): Single<List<PaperTag>>

    abstract fun observePaperTagsByNameTypeCountry(tagName: String, type: String, country: String): Single<List<PrefilledTag>>

    abstract fun observePaperTagsByTypeCountry(type: String, country: String): Single<List<PrefilledTag>>

    abstract fun observeTagsInUse(): Flowable<List<Tag>>

    abstract fun findRowId(tag: Tag): Long

    abstract fun findRowIds(tags: List<Tag>): List<Long>

    abstract fun findTagsByNameTypeCountry(tagName: String, type: String, country: String): List<Tag>

    /**
     * Only inserts when the lookup finds no row; an existing tag is left as it is.
     */
    open fun addTagIfMissing(tag: Tag) {
        val id = findRowId(tag)
        if (id == -1L) {
            insertNewTag(tag)
        }
    }

    /**
     * All or nothing: if any tag lacks a row, the whole list goes to insertTags. For example, rows
     * [5, -1] for tags a and b insert both a and b, and what happens to the existing a is up to
     * insertTags.
     */
    open fun addMissingTags(tags: List<Tag>) {
        val rowIds = this.findRowIds(tags)
        if (rowIds.any { it == -1L }) {
            insertTags(tags)
        }
    }

    abstract fun insertNewTag(tag: Tag)

    abstract fun insertPrefillFields(fields: Set<PrefilledField>)

    abstract fun deletePrefillFields(fields: Set<PrefilledField>)

    abstract fun observeFieldsByUids(uids: List<String>): Single<List<PrefilledField>>

    companion object
}
