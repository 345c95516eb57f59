/*
 * Room row of the legacy docs_table, holding a remote id, timestamp text and status.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "docs_table")
data class LegacyDocument(
		@ColumnInfo(name = "uid")
		@PrimaryKey val uid: String,

		@ColumnInfo(name = "tinkoff_id")
		val remoteId: String?,

		@ColumnInfo(name = "timestamp")
		private val timestamp: String?,

		@ColumnInfo(name = "document_status")
		val status: String?) {
	/**
	 * Parses the stored text, so "42" gives 42, while null or non-numeric text gives null.
	 */
	fun getTimestamp(): Long? = try {
		timestamp?.toLong()
	} catch (e: NumberFormatException) {
		null
	}
}
