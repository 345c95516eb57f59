/*
 * Owns the single encrypted Room database. openStorage builds it from a secret, closeStorage and
 * deleteStorage release it, and the database getter hands it out. The secret becomes the
 * SafeHelperFactory passphrase, so each open must supply the same secret. The synchronized members
 * share openedDatabase, which stays null until openStorage runs.
 */
package me.gardavia.repository.local.db

import android.content.Context
import androidx.room.Room
import com.commonsware.cwac.saferoom.SafeHelperFactory

class StorageManager(private val context: Context) {
	/**
	 * These steps chain schema versions 1 through 8, and Room runs them in order from the stored
	 * version.
	 */
	companion object {
		private val MIGRATION_1_2 = SyncErrorMigration(1, 2)
		private val MIGRATION_2_3 = Migration6To7(2, 3)
		private val MIGRATION_3_4 = Migration7To8(3, 4)
		private val MIGRATION_4_5 = Migration8To9(4, 5)
		private val MIGRATION_5_6 = Migration9To10(5, 6)
		private val MIGRATION_6_7 = BlobContentTypeMigration(6, 7)
		private val MIGRATION_7_8 = OfferUsageMigration(7, 8)
	}

	private val callback = RelationTriggersCallback()

	/**
	 * Removes a separate flash.db file on every open and logs any failure instead of throwing it.
	 */
	private fun deleteFlashDatabase() {
		try {
			context.deleteDatabase("flash.db")
		} catch (e: Exception) {
			timber.log.Timber.e(e)
		}
	}

	private var openedDatabase: EncryptedDatabase? = null
	private var storageSecret: String? = null

	@Synchronized
	fun openStorage(storageSecret: String) {
		deleteFlashDatabase()
		this.storageSecret = storageSecret
		this.openedDatabase = Room
				.databaseBuilder(context, EncryptedDatabase::class.java, "encrypted.db")
				.addCallback(callback)
				.addMigrations(MIGRATION_1_2,
				               MIGRATION_2_3,
				               MIGRATION_3_4,
				               MIGRATION_4_5,
				               MIGRATION_5_6,
				               MIGRATION_6_7,
				               MIGRATION_7_8)
				.openHelperFactory(SafeHelperFactory(storageSecret.toCharArray()))
				.build()
	}

	@Synchronized
	fun deleteStorage() {
		openedDatabase?.close()
		openedDatabase = null
		context.deleteDatabase("encrypted.db")
	}

	/**
	 * Throws IllegalStateException before openStorage, or after closeStorage or deleteStorage.
	 */
	@get:Synchronized
	val database: EncryptedDatabase
		get() = openedDatabase ?: throw IllegalStateException("Database closed, please call openStorage before")

	fun getStorageSecret(): String? = storageSecret

	@Synchronized
	fun isOpen(): Boolean = openedDatabase != null

	@Synchronized
	fun closeStorage() {
		openedDatabase?.close()
		openedDatabase = null
		storageSecret = null
	}
}
