/*
 * Rebuilds docs_table and blobs_table for version 3. Each old table is renamed, the new one is
 * created, the rows are copied over and the old copy is dropped.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2To3(start: Int, end: Int) : Migration(start, end) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL(
				"ALTER TABLE docs_table RENAME TO docs_table_old")

		database.execSQL(
				"CREATE " +
						"TABLE IF NOT EXISTS docs_table " +
						"(uid TEXT NOT NULL, tinkoff_id TEXT, timestamp TEXT, document_status TEXT, " +
						"PRIMARY KEY(uid))")

		// The INSERT copies by position, so the SELECT order must match the CREATE; old columns
		// not listed here are not carried over.
		database.execSQL(
				"INSERT " +
						"INTO docs_table " +
						"SELECT uid, tinkoff_id, timestamp, document_status " +
						"FROM docs_table_old")

		database.execSQL(
				"DROP " +
						"TABLE IF EXISTS docs_table_old")


		// Runs the same rename, create, copy and drop sequence for blobs.
		database.execSQL(
				"ALTER TABLE blobs_table RENAME TO blobs_table_old")

		database.execSQL(
				"CREATE " +
						"TABLE IF NOT EXISTS blobs_table " +
						"(uid TEXT NOT NULL, tinkoff_id TEXT, " +
						"PRIMARY KEY(uid))")

		database.execSQL(
				"INSERT " +
						"INTO blobs_table " +
						"SELECT uid, tinkoff_id " +
						"FROM blobs_table_old")

		database.execSQL(
				"DROP " +
						"TABLE IF EXISTS blobs_table_old")
	}
}
