/*
 * Creates validation_results and loyalty_relations, rebuilds service_relations and services_table
 * through backup tables, then adds a trigger on service_relations. Each rebuild follows the same
 * steps: create the backup, copy the rows, drop the original, rename the backup.
 */
package me.gardavia.repository.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `validation_results` (" +
                "`paperId` TEXT NOT NULL, `jsonHash` TEXT NOT NULL, `formHash` TEXT NOT NULL, " +
                "`invalidFields` TEXT NOT NULL, PRIMARY KEY(`paperId`))")
        // A loyalty_relations row follows its paper: a change to papers_table.paper_id cascades to
        // paper_uid, and deleting the paper deletes the row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_relations` (`paper_uid` TEXT NOT NULL, `design_hash` TEXT, PRIMARY KEY(`paper_uid`), FOREIGN KEY(`paper_uid`) REFERENCES `papers_table`(`paper_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // With paper_id as primary key, each paper links to at most one service. Deleting a paper
        // removes its link, but deleting a referenced service does not cascade.
        val amnesia = "CREATE TABLE IF NOT EXISTS `service_relations_backup` (`paper_id` TEXT NOT NULL, `service_uid` TEXT NOT NULL, PRIMARY KEY(`paper_id`), " +
                "FOREIGN KEY(`paper_id`) REFERENCES `papers_table`(`paper_id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                "FOREIGN KEY(`service_uid`) REFERENCES `services_table`(`service_id`) ON UPDATE CASCADE ON DELETE NO ACTION )"
        database.execSQL(amnesia)
        // SELECT * copies by position, so the old table must hold exactly paper_id then
        // service_uid. Duplicate paper_id rows would break the new primary key.
        database.execSQL("INSERT INTO service_relations_backup SELECT * FROM service_relations")
        database.execSQL("DROP TABLE service_relations")
        database.execSQL("ALTER TABLE service_relations_backup RENAME TO service_relations")
        val amense = "CREATE TABLE IF NOT EXISTS `services_table_backup` (`service_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                "`image` TEXT NOT NULL, `bgColor` TEXT NOT NULL, `fontColor` TEXT, `isUniqueIcon` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `category` TEXT NOT NULL, " +
                "`hidden` INTEGER NOT NULL, `words` TEXT NOT NULL, `timeCreate` INTEGER NOT NULL, `isCustom` INTEGER NOT NULL, PRIMARY KEY(`service_id`))"
        database.execSQL(amense)
        // Only the fourteen listed columns are carried over, and any other column of the old
        // services_table is dropped with it.
        val copy = """
            INSERT INTO services_table_backup SELECT `service_id`,`name`,`description`,`url`,`image`,`bgColor`,`fontColor`,`isUniqueIcon`,`weight`,`category`,`hidden`,`words`,`timeCreate`,`isCustom` FROM services_table
        """.trimIndent()
        database.execSQL(copy)
        database.execSQL("DROP TABLE services_table")
        database.execSQL("ALTER TABLE services_table_backup RENAME TO services_table")
        // Removes custom services that are no longer linked to any paper
        val tr =
                """CREATE TRIGGER IF NOT EXISTS service_relation_tr AFTER DELETE ON service_relations BEGIN """ +
                        """ DELETE FROM services_table """ +
                        """ WHERE isCustom = 1 AND service_id NOT IN (SELECT service_uid FROM service_relations) ;""" +
                        "END"
        database.execSQL(tr)
    }
}
