/*
 * Removes every tag of type category together with its tag_relations rows, then creates an empty
 * suggest_table.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Relations are deleted first because their subquery reads tags_table. Deleting the tags
        // first would leave the subquery empty and the relation rows in place.
        database.execSQL("DELETE FROM tag_relations WHERE tag_id IN (SELECT tag_uid FROM tags_table WHERE type = 'category')")
        database.execSQL("DELETE FROM tags_table WHERE type = 'category'")
        database.execSQL("CREATE TABLE IF NOT EXISTS `suggest_table` (`uid` INTEGER PRIMARY KEY NOT NULL, " +
                "`suggest_id` TEXT NOT NULL, `updates_count` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, " +
                "`value` TEXT NOT NULL, `country` TEXT NOT NULL)")
    }
}
