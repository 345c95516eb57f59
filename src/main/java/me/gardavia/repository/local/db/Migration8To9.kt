/*
 * Adds error-tracking columns to blobs_table and papers_table and creates paper_keywords_table
 * with one row per paper_id.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // On existing rows, orientation and the two counts default to 0, and errorObjectName,
        // which is nullable with no default, becomes NULL. If either table is missing, execSQL
        // throws and the migration fails.
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN orientation INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN restoreErrorCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN accessErrorCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN errorObjectName TEXT")
        database.execSQL("ALTER TABLE papers_table ADD COLUMN restoreErrorCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE papers_table ADD COLUMN accessErrorCount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE papers_table ADD COLUMN errorObjectName TEXT")
        database.execSQL("CREATE TABLE IF NOT EXISTS `paper_keywords_table` (`paper_id` TEXT PRIMARY KEY NOT NULL, `paper_keywords` TEXT NOT NULL)")
    }
}
