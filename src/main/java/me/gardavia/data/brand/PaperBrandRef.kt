/*
 * Room row linking one paper id to one brand id; the pair is the key.
 */
package me.gardavia.data.brand

import androidx.room.Entity

@Entity(
    tableName = "paper_brand",
    primaryKeys = ["paperId", "brandId"]
)
class PaperBrandRef(
    val paperId: String,
    val brandId: String
) {
    companion object
}
