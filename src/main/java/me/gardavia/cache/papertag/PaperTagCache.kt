/*
 * Room DAO for paper_tag links: savePaperTags makes a paper's tag set equal the given list in one
 * transaction, while the other queries delete links by listed tags, by paper, by tag or all of
 * them.
 */
package me.gardavia.cache.papertag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class PaperTagCache {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPairs(pairs: List<PaperTag>): List<Long>

    @Transaction
    open fun savePaperTags(paperUid: String, tagUids: List<String>) {
        // Inserts every pair, with REPLACE absorbing pairs already stored, then drops the paper's
        // other pairs; stored {a,b} given [b,c] ends as {b,c}, and an empty list removes all its
        // links since SQLite treats NOT IN () as true.
        insertPairs(tagUids.map { tag -> PaperTag(paperUid = paperUid, tagUid = tag) })
        deleteTags(paperUid, tagUids)
    }

    @Query("DELETE FROM paper_tag WHERE paper_uid = :paperUid AND tag_uid IN(:tagUids)")
    abstract fun removeTags(paperUid: String, tagUids: List<String>)

    @Query("DELETE FROM paper_tag WHERE paper_uid = :paperUid AND tag_uid NOT IN(:tagUids)")
    abstract fun deleteTags(paperUid: String, tagUids: List<String>)

    @Query("DELETE FROM paper_tag WHERE paper_uid = :paperUid")
    abstract fun deleteByPaperUid(paperUid: String)

    @Query("DELETE FROM paper_tag WHERE tag_uid = :tagUid")
    abstract fun deleteByTagUid(tagUid: String)

    @Query("DELETE FROM paper_tag")
    abstract fun clear()
}
