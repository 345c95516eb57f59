/*
 * Holds the Google Drive, Dropbox and local backup providers and picks a reader for a backup found
 * in a provider's storage. Backups are listed from the storage's JSON metadata file or, without
 * one, from its root listing. A backup's metadata entry chooses the format by its protocol number:
 * 1 selects the legacy reader and 2 the zip reader. Any other value, such as 0 for an unlisted
 * file, makes guessFormat try the legacy reader first and fall back to the zip one.
 */
package me.gardavia.data.search

import android.content.Context
import java.io.File
import me.gardavia.orders.Preferences
import me.gardavia.domain.settings.backup.BackupConfig
import me.gardavia.domain.settings.backup.BackupMetaInfo
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.RemoteBackupClient
import me.gardavia.encryption.DataCipher
import me.gardavia.di.modules.StorageInfo
import me.gardavia.legacy.load.PaperDecryptor
import me.gardavia.backup.legacy.LegacyBackup
import me.gardavia.repository.local.settings.backup.providers.dropbox.DropboxStorageProvider
import me.gardavia.repository.local.settings.backup.providers.gdrive.GoogleDriveProvider
import me.gardavia.repository.local.settings.backup.providers.local.LocalFileStorage
import me.gardavia.repository.local.settings.backup.providers.local.LocalStorageProvider
import me.gardavia.repository.local.settings.backup.providers.local.ZipBackupStorage
import me.gardavia.backup.zip.ZipBackup
import me.gardavia.di2.NetworkChecker
import me.gardavia.domain.settings.backup.FileInfo
import io.reactivex.Single
import org.json.JSONArray
import timber.log.Timber

class BackupCoordinator(private val context: Context, preferences: Preferences,
						connectionManager: NetworkChecker, private val dataEncoder: DataCipher,
						private val legacyDataEncoder: DataCipher, private val legacyDataFormat: PaperDecryptor) {

	/**
	 * Filled once in init. getProviders hands out this same mutable list, and getProvider searches
	 * it by id.
	 */
	private val providers = mutableListOf<BackupConfig>()
	private val localStorage = StorageInfo(context)

	init {
		providers.add(GoogleDriveProvider(context, connectionManager))
		providers.add(DropboxStorageProvider(preferences, connectionManager))
		providers.add(LocalStorageProvider())
	}


	fun getLocalStorage(): StorageInfo {
		return localStorage
	}

	fun getProviders(): List<BackupConfig> {
		return providers
	}

	private fun createV5(storage: BackupStorage, metaInfo: BackupMetaInfo): ZipBackup {
		return ZipBackup(context, metaInfo, dataEncoder, legacyDataEncoder, storage)
	}

	private fun createV4(storage: BackupStorage, metaInfo: BackupMetaInfo): LegacyBackup {
		// Local backups are always read under the fixed name, remote ones under their own name
		var backupName = "AccountBackup"
		val fixedStorage = when (storage) {
			is LocalFileStorage -> {
				when {
					// A ".vkr" file in a local folder is read as a zip archive through its own
					// storage.
					metaInfo.name.endsWith(".vkr") ->
						ZipBackupStorage(File(storage.rootDir, metaInfo.name))
					// When the folder itself is named AccountBackup, the reader gets the parent
					// folder, so AccountBackup is found inside it under the fixed name.
					metaInfo.name == "AccountBackup" && storage.rootDir.name == "AccountBackup" ->
						LocalFileStorage(storage.rootDir.parentFile)
					else -> storage
				}
			}
			else -> {
				backupName = metaInfo.name
				storage
			}
		}
		return LegacyBackup(context, legacyDataEncoder, legacyDataFormat, fixedStorage, backupName)
	}

	@Suppress("UNCHECKED_CAST")
	fun <T : BackupConfig> getProvider(id: String): T {
		// The cast is unchecked, so a wrong type argument fails only where the caller uses the
		// result. An unknown id throws instead.
		return providers.find { it.id == id }?.let { it as T }
				?: throw IllegalArgumentException("Provider $id not found")
	}

	fun detectFormat(storage: BackupStorage, backupMetaInfo: BackupMetaInfo): RemoteBackupClient {
		return when (backupMetaInfo.protocol) {
			1 -> createV4(storage, backupMetaInfo)
			2 -> createV5(storage, backupMetaInfo)
			else -> guessFormat(storage, backupMetaInfo)
		}
	}

	/**
	 * True only for the legacy reader, whether detectFormat chose it directly or through
	 * guessFormat.
	 */
	fun isV4(backupFormat: RemoteBackupClient) = backupFormat is LegacyBackup

	/**
	 * The backups a provider's storage holds: the files its metadata list (".gardavia") names, or,
	 * without one, every file of the storage's root.
	 */
	fun listBackups(config: BackupConfig): Single<List<FileInfo>> = Single.fromCallable {
		val storage = config.storage
		// Names from the metadata file take priority. If that file is absent or lists nothing, the
		// root listing minus the metadata file is used. For example, metadata naming a and b gives
		// [a, b] even when c also sits in the root.
		val names = readMetaInfos(storage).map { it.name }.ifEmpty { storage.list("/").filter { it != METADATA_FILE } }
		// Listed names whose file is gone are dropped rather than reported.
		names.filter { storage.exists("/", it) }.map { storage.getFileInfo("/", it) }
	}

	/** True when this device has room for the backup's data. */
	fun hasEnoughSpace(backupInfo: FileInfo) = localStorage.availableBytes >= backupInfo.size

	/** The metadata entry of the backup; an unlisted file gets one whose format is guessed on reading. */
	fun getMetaInfo(storage: BackupStorage, backupInfo: FileInfo): BackupMetaInfo =
		readMetaInfos(storage).lastOrNull { it.name == backupInfo.name }
			?: BackupMetaInfo(backupInfo.name, 0, backupInfo.lastModified, null, backupInfo.size)

	private fun readMetaInfos(storage: BackupStorage): List<BackupMetaInfo> {
		if (!storage.exists("/", METADATA_FILE)) return emptyList()
		// Malformed JSON or an entry without "name" throws. In listBackups this fails the Single;
		// in getMetaInfo it throws to the caller.
		val array = JSONArray(storage.openStream("/", METADATA_FILE).use { it.reader().readText() })
		return List(array.length()) { i ->
			val info = array.getJSONObject(i)
			// A missing protocol, timestamp or size reads as 0, and a missing or JSON-null
			// passwordHash becomes null.
			BackupMetaInfo(info.getString("name"), info.optInt("protocol"), info.optLong("timestamp"),
					if (info.isNull("passwordHash")) null else info.optString("passwordHash"), info.optLong("size"))
		}
	}

	/**
	 * Keeps the legacy reader only if it builds and reports a password hash. Any exception,
	 * including the one thrown on purpose for a null hash, selects the zip reader.
	 */
	private fun guessFormat(storage: BackupStorage, metaInfo: BackupMetaInfo): RemoteBackupClient {
		return try {
			val v4 = createV4(storage, metaInfo)
			if (v4.passwordHash == null) throw RuntimeException("passwordHash is null")
			Timber.w("guessFormat(): passwordHash is not null. Pick BackupV4")
			v4
		} catch (e: Exception) {
			Timber.w("guessFormat(): ${e.javaClass.simpleName}: ${e.message}. Pick BackupV5")
			createV5(storage, metaInfo)
		}
	}

	companion object {
		/** The metadata list a storage keeps beside its backups (BackupCreator writes it). */
		private const val METADATA_FILE = ".gardavia"
	}
}
