/*
 * Drops config_table and forms_table and recreates forms_table empty with kindId as its primary
 * key, so cached form rows are lost. IF EXISTS lets the drops run when either table is absent.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS config_table")
        database.execSQL("DROP TABLE IF EXISTS forms_table")
        database.execSQL("CREATE TABLE IF NOT EXISTS `forms_table` (`kindId` TEXT PRIMARY KEY NOT NULL, " +
                "`resource` TEXT NOT NULL, `hash` TEXT NOT NULL)")
    }
}
