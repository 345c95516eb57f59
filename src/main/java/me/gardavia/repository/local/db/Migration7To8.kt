/*
 * Rebuilds quota_table in four steps: create quota_table_backup with the new columns, copy the
 * rows, drop the old table, then rename the copy into place.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val createTableBackup = """CREATE TABLE IF NOT EXISTS quota_table_backup (`id` INTEGER PRIMARY KEY NOT NULL, `allocAttachmentPerPaperNumber` INTEGER NOT NULL,
                            `allocAttachmentNumber` INTEGER NOT NULL, `allocAttachmentSize` INTEGER NOT NULL, `allocPaperNumber` INTEGER NOT NULL,
                            `limitAttachmentPerPaperNumber` INTEGER NOT NULL, `limitAttachmentNumber` INTEGER NOT NULL, `limitAttachmentSize` INTEGER NOT NULL,
                            `limitPaperNumber` INTEGER NOT NULL, `isRestricted` INTEGER)"""
        database.execSQL(createTableBackup)
        // The INSERT has no column list, so values land by position. showEveryWhere fills
        // isRestricted, and the SELECT order must match the CREATE order column for column.
        val copyData = """INSERT INTO quota_table_backup SELECT id, allocAttachmentPerPaperNumber, allocAttachmentNumber, allocAttachmentSize,
                        allocPaperNumber, limitAttachmentPerPaperNumber, limitAttachmentNumber, limitAttachmentSize, limitPaperNumber, showEveryWhere FROM quota_table"""
        database.execSQL(copyData)
        // The drop must come before the rename, because the backup cannot take the name
        // quota_table while the old table still holds it.
        database.execSQL("DROP TABLE quota_table")
        database.execSQL("ALTER TABLE quota_table_backup RENAME TO quota_table")
    }

}
