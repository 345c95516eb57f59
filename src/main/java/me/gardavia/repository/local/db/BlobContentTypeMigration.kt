/*
 * Room migration that adds a required text column, contentType, to blobs_table, with a default
 * that fills rows already present.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BlobContentTypeMigration(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE blobs_table ADD COLUMN contentType TEXT NOT NULL DEFAULT `image/jpeg`")
    }
}
