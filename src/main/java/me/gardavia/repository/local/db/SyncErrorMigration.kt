/*
 * Adds isSyncError, default 0, to papers_table and blobs_table. The caller supplies the versions,
 * and both tables must already exist.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SyncErrorMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE papers_table ADD COLUMN isSyncError INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN isSyncError INTEGER NOT NULL DEFAULT 0")
    }
}
