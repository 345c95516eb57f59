/*
 * Room access to the paper_brand link table: adding links and clearing them.
 */
package me.gardavia.data.brand

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PaperBrandDao {

    /**
     * IGNORE skips any pair already stored instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(refs: List<PaperBrandRef>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(refs: PaperBrandRef)

    @Query("DELETE FROM paper_brand")
    fun deleteAll()
}
