package me.gardavia.papers.sync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Maybe
import me.gardavia.currency.BankBrand
import me.gardavia.currency.PaperWithBrand

@Dao
abstract class PaperDao {

    /**
     * Inserts the brand, or overwrites the stored row when one with the same key exists, all in
     * one transaction.
     */
    @Transaction
    open fun saveBrand(brand: BankBrand) {
        val id = insertBrand(brand)
        if (id == -1L) {
            updateBrand(brand)
        }
    }

    @Transaction
    open fun saveBrands(brands: List<BankBrand>) {
        // Row ids of the brands, -1 for a brand that is already stored
        val ids = insertBrands(brands)
        // Write all brands again if any of them is already stored
        if (ids.any { it == -1L }) {
            updateBrands(brands)
        }
    }

    /**
     * Returns the new row id, or -1 when the row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBrand(brand: BankBrand): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBrands(brands: List<BankBrand>): List<Long>

    /**
     * Updates by primary key; rows not yet stored are left untouched.
     */
    @Update
    abstract fun updateBrand(brand: BankBrand)

    @Update
    abstract fun updateBrands(brands: List<BankBrand>)

    /**
     * Newest first by seqid; the Flowable re-emits whenever the papers table changes.
     */
    @Query("SELECT * FROM papers WHERE isDeleted = :isDeleted ORDER BY seqid DESC")
    abstract fun getPaperWithBrands(isDeleted: Boolean): Flowable<List<PaperWithBrand>>

    @Query("SELECT * FROM papers WHERE uid = :paperUid")
    abstract fun queryPaperWithBrand(paperUid: String): Maybe<PaperWithBrand>

    @Query("DELETE FROM papers")
    abstract fun deleteAll()
}
