package me.gardavia.tags

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import me.gardavia.prefill.PrefilledField
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag
import me.gardavia.cache.papertag.PaperTag as PaperTagPair
import me.gardavia.repository.local.db.StorageManager

class TagRepository(private val dbHolder: StorageManager) {

    /**
     * The DAOs are fetched from the database on every access, not cached.
     */
    private val tagDao get() = dbHolder.database.tagDao()
    private val paperDao get() = dbHolder.database.paperTagCache()

    fun observeAllTags(): Flowable<List<Tag>> {
        // Drops emissions equal to the previous list.
        return tagDao.observeAllTags().distinctUntilChanged()
    }

    fun addMissingTags(tags: List<Tag>) {
        tagDao.addMissingTags(tags)
    }

    /**
     * Clears paper-tag links through both the tag DAO and the paper tag cache. Tags themselves
     * stay; deleteAllTags removes those.
     */
    fun clearAll() {
        tagDao.deleteAllPaperTags()
        paperDao.clear()
    }

    fun deleteAllTags() {
        tagDao.deleteAllTags()
    }

    fun observeTagsInUse(): Flowable<List<Tag>> {
        return tagDao.observeTagsInUse()
    }

    fun addTagIfMissing(tag: Tag) {
        tagDao.addTagIfMissing(tag)
    }

    fun observeFieldsByUids(uids: List<String>): Single<List<PrefilledField>> {
        return tagDao.observeFieldsByUids(uids)
    }

    /**
     * Deletes the tag row (by its uid).
     */
    fun deleteTag(tag: Tag) {
        tagDao.deleteTag(tag)
    }

    /**
     * Empty when no tag has this uid.
     */
    fun findTagByUid(uid: String): Maybe<Tag> = Maybe.fromCallable { tagDao.findTagsByUids(listOf(uid)).firstOrNull() }

    /**
     * Stores the tag: inserted when new, updated when a tag with its uid exists (addTagIfMissing's upsert).
     */
    fun saveTag(tag: Tag): Single<Unit> = Single.fromCallable { tagDao.addTagIfMissing(tag) }

    /**
     * Runs [block] on the caller's thread, each statement in its own transaction: a transaction held around it kept
     * the database's connection while TagInteractor's rename waited for its papers query, which Room runs in a
     * transaction of its own on the query executor (the rename never ended).
     */
    fun runInTransaction(block: () -> Unit) = block()

    fun observeKindIdsForTag(tagUid: String): Single<List<String>> {
        return tagDao.observeKindIdsForTag(tagUid)
    }

    /**
     * An empty list removes every tag link of the paper. Otherwise only the uids are handed to
     * savePaperTags.
     */
    fun replacePaperTags(paperUid: String, tags: List<Tag>) {
        if (tags.isEmpty()) {
            paperDao.deleteByPaperUid(paperUid)
        } else {
            paperDao.savePaperTags(paperUid, tags.map { it.uid })
        }
    }

    /**
     * Only the uids of the given tags are used; the stored versions are returned.
     */
    fun findTagsByUids(tags: List<Tag>): List<Tag> {
        return tagDao.findTagsByUids(tags.map { it.uid })
    }

    fun observePaperTagsByTypeCountry(type: String, country: String): Single<List<PrefilledTag>> {
        return tagDao.observePaperTagsByTypeCountry(type, country)
    }

    fun observePaperTagsByNameTypeCountry(
        tagName: String, type: String,
        country: String
    ): Single<List<PrefilledTag>> {
        return tagDao.observePaperTagsByNameTypeCountry(tagName, type, country)
    }

    /**
     * Nothing is written until the Completable is subscribed.
     */
    fun addPrefillFields(fields: Set<PrefilledField>): Completable {
        return Completable.fromAction {
            tagDao.insertPrefillFields(fields)
        }
    }

    fun observePaperTagsByPaperUids(paperUids: List<String>): Single<Map<String, List<Tag>>> {
        return tagDao.observePaperTagsByPaperUids(paperUids).map(TagsByPaperMapper)
    }

    fun findTagsByNameAndType(tagName: String, type: String): List<Tag> {
        return tagDao.findTagsByNameAndType(tagName, type)
    }

    /**
     * Same empty-list rule as replacePaperTags. Otherwise it adds one pair per tag uid.
     */
    fun addPaperTags(paperUid: String, tags: List<Tag>) {
        if (tags.isEmpty()) {
            paperDao.deleteByPaperUid(paperUid)
        } else {
            paperDao.insertPairs(tags.map { PaperTagPair(paperUid, it.uid) })
        }
    }

    fun findTagsByNameTypeCountry(tagName: String, type: String, country: String): List<Tag> {
        return tagDao.findTagsByNameTypeCountry(tagName, type, country)
    }

    /**
     * Deferred as well: nothing is deleted until subscription.
     */
    fun removePrefillFields(fields: Set<PrefilledField>): Completable = Completable.fromAction {
        tagDao.deletePrefillFields(fields)
    }

    /**
     * Deferred until subscription: unlinks every paper from the tag; the tag and its prefill
     * fields stay.
     */
    fun removePaperFromTag(tag: Tag): Completable = Completable.fromAction {
        paperDao.deleteByTagUid(tag.uid)
    }

    fun observeTagsForPaper(paperUid: String): Flowable<List<Tag>> {
        return tagDao.observeTagsForPaper(paperUid).distinctUntilChanged()
    }

    /**
     * Deferred until subscription. Unlike replacePaperTags, an empty list is not treated as a
     * delete.
     */
    fun savePaperTags(paperUid: String, tags: List<Tag>): Completable {
        return Completable.fromAction { paperDao.insertPairs(tags.map { PaperTagPair(paperUid, it.uid) }) }
    }
}
