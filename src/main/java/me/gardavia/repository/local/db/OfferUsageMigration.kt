/*
 * Room migration that creates the offer_usage_counters table, adds two integer flag columns to
 * papers_table, and moves account-type papers to the documents tab.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import me.gardavia.api.storage.model.DocumentTypes

class OfferUsageMigration(start: Int, end: Int) : Migration(start, end) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// IF NOT EXISTS lets this step pass if the table is already there; campaignId is the
		// primary key.
		database.execSQL("CREATE TABLE IF NOT EXISTS `offer_usage_counters` " +
				"(`campaignId` TEXT NOT NULL, `local_displayCount` INTEGER NOT NULL, " +
				"`local_closeCount` INTEGER NOT NULL, `synced_displayCount` INTEGER NOT NULL, " +
				"`synced_closeCount` INTEGER NOT NULL, PRIMARY KEY(`campaignId`))")

		// Add new columns
		database.execSQL("ALTER TABLE papers_table ADD COLUMN `isValid` INTEGER NOT NULL DEFAULT 0")
		database.execSQL("ALTER TABLE papers_table ADD COLUMN `isSync` INTEGER NOT NULL DEFAULT 0")

		// Joining accountTypes with ',' inside the outer quotes builds the list, so [a, b] gives
		// IN ('a','b').
		database.execSQL("UPDATE papers_table SET `tab` = 'documents' " +
				"WHERE `kindId` IN ('${DocumentTypes.accountTypes.joinToString(separator = "','")}')")
	}
}
