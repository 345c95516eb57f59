/*
 * Room writes to the paper_loyalty table, linking a paper id to a design hash, plus clearing the
 * table.
 */
package me.gardavia.papers.sink

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.gardavia.currency.PaperLoyaltyRelation

@Dao
abstract class PaperSink {

    /**
     * Rows clashing on the primary key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePapers(pl: List<PaperLoyaltyRelation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePaper(pl: PaperLoyaltyRelation)

    @Query("DELETE FROM paper_loyalty")
    abstract fun clear()
}
