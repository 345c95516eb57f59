/*
 * Room migration from version 3 to 4 that drops legacy_table if present and changes nothing else.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3To4(start: Int, end: Int) : Migration(start, end) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("DROP TABLE IF EXISTS legacy_table")
	}

}
