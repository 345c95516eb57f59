/*
 * Creates widget_table and adds an updatedAt column to forms_table.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Both the plain and the synced_ counters start at 0 through DEFAULT, subTitle through
        // paperId are nullable, and widget_id is the only key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `widget_table` " +
                "(`widget_id` TEXT PRIMARY KEY NOT NULL, `kindId` TEXT NOT NULL, `timestampCreated` INTEGER NOT NULL, " +
                "`title` TEXT NOT NULL, `subTitle` TEXT NULL, `info` TEXT NULL, `paymentSystem` TEXT NULL, " +
                "`imageUrl` TEXT NULL, `startColor` INTEGER NULL, `endColor` INTEGER NULL, " +
                "`paperId` TEXT NULL, " +
                "`copyCount` INTEGER NOT NULL DEFAULT 0, " +
                "`displayCount` INTEGER NOT NULL DEFAULT 0, `shareCount` INTEGER NOT NULL DEFAULT 0, " +
                "`synced_copyCount` INTEGER NOT NULL DEFAULT 0, `synced_displayCount` INTEGER NOT NULL DEFAULT 0," +
                "`synced_shareCount` INTEGER NOT NULL DEFAULT 0)")
        // SQLite needs a default to add a NOT NULL column, so forms rows that existed before the
        // upgrade carry updatedAt = -1.
        database.execSQL("ALTER TABLE forms_table ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT -1")
    }
}
