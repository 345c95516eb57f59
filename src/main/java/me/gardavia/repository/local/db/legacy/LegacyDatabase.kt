/*
 * Room database over sync.db that holds legacy documents and blobs at schema version 4, without
 * schema export.
 */
package me.gardavia.repository.local.db.legacy

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
		entities = [LegacyDocument::class, LegacyBlob::class],
		exportSchema = false,
		version = 4)
abstract class LegacyDatabase : RoomDatabase() {

	abstract val documentDao: LegacyDocumentDao
	abstract val blobDao: LegacyBlobDao

	/**
	 * Empties both tables through two separate DAO calls, documents first.
	 */
	fun clearAll() {
		documentDao.clear()
		blobDao.clear()
	}

	companion object {
		private val MIGRATION_2_3 = Migration2To3(2, 3)
		private val MIGRATION_3_4 = Migration3To4(3, 4)

		/**
		 * Opens sync.db and upgrades it from version 2 or 3 by running the two migrations in
		 * sequence.
		 */
		fun build(context: Context): LegacyDatabase =
				Room
						.databaseBuilder(context, LegacyDatabase::class.java, "sync.db")
						.addMigrations(MIGRATION_2_3, MIGRATION_3_4)
						.build()
	}
}
