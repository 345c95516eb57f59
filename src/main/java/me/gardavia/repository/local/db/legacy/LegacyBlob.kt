/*
 * Room row of the legacy blobs_table; payload is read from a column with a different name.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blobs_table")
data class LegacyBlob(
		@ColumnInfo(name = "uid")
		@PrimaryKey val uid: String,

		@ColumnInfo(name = "tinkoff_id")
		val payload: String?)
