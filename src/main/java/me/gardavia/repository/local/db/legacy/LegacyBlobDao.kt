/*
 * Room queries that load every legacy blob row or delete them all.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LegacyBlobDao {
	@Query("SELECT * FROM blobs_table")
	fun getAll(): List<LegacyBlob>

	@Query("DELETE  FROM blobs_table")
	fun clear()
}
