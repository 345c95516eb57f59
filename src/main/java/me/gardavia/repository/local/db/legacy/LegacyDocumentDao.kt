/*
 * Room queries that load every legacy document row or delete them all.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LegacyDocumentDao {
	@Query("SELECT * FROM docs_table")
	fun getAll(): List<LegacyDocument>

	@Query("DELETE  FROM docs_table")
	fun clear()
}
