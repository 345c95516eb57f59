/*
 * Room entity for the paper_tag link table; the two-column key stores each paper-tag pair once,
 * and both columns are indexed for lookups from either side.
 */
package me.gardavia.cache.papertag

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "paper_tag",
    primaryKeys = ["paper_uid", "tag_uid"],
    indices = [Index("tag_uid"), Index("paper_uid")]
)
class PaperTag(
    @ColumnInfo(name = "paper_uid")
    val paperUid: String,
    @ColumnInfo(name = "tag_uid")
    val tagUid: String
) {
    companion object
}
