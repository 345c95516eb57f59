/*
 * Adds form_cache_table and leaves other tables untouched. Its composite key lets one kindId hold
 * several rows, one per prefillHash, and a second insert with the same pair conflicts.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `form_cache_table` " +
                "(`kindId` TEXT NOT NULL, `prefillHash` INTEGER NOT NULL, `formHash` INTEGER NOT NULL," +
                "`formData` BLOB NOT NULL, `scans` TEXT NOT NULL, `tags` TEXT NOT NULL," +
                "`timestamp` INTEGER NOT NULL, " +
                "primary key (kindId, prefillHash))")
    }
}
