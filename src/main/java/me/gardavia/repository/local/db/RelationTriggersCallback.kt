/*
 * Database-creation callback that installs SQL triggers; Room calls onCreate only when the file is
 * first created, not during migrations.
 */
package me.gardavia.repository.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import me.gardavia.domain.papers.Paper

class RelationTriggersCallback : RoomDatabase.Callback() {
	override fun onCreate(db: SupportSQLiteDatabase) {
		db.execSQL(Paper.blobQuery)
		// After any delete from tag_relations, removes every tag no longer referenced by a
		// relation.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS tags_relation_tr AFTER DELETE ON tag_relations BEGIN " +
				" DELETE FROM tags_table " +
				" WHERE tag_uid NOT IN (SELECT tag_id FROM tag_relations) ;" +
				"END")
		// Same cleanup for services, but only rows with isCustom = 1 are removed once
		// unreferenced.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS service_relation_tr AFTER DELETE ON service_relations BEGIN " +
				" DELETE FROM services_table " +
				" WHERE isCustom = 1 AND service_id NOT IN (SELECT service_uid FROM service_relations) ;" +
				"END")
	}
}
