/*
 * Room DAO for ValidationResult rows in the paper table: saving replaces a row with the same key,
 * and lookup by id gives null if none matches.
 */
package me.gardavia.cache.paper

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.gardavia.documents.ValidationResult

@Dao
abstract class PaperDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePaper(validationResult: ValidationResult)

    @Query("SELECT * from paper where id = :id")
    abstract fun findPaper(id: String): ValidationResult?
}
