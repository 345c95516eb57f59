/*
 * Adds isUniqueIcon to widget_table, and existing widgets get 0. Migration3To4 creates that table,
 * so this step must run after it.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE widget_table ADD COLUMN isUniqueIcon INTEGER NOT NULL DEFAULT 0")
    }
}
