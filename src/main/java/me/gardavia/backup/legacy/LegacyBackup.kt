/*
 * Restores from an older single-file backup. The stored "ob" file is copied into the app's files
 * directory on first use and parsed as JSON. Its account password hash drives verification, and
 * its base64 "data" field is decrypted into the list of papers. Attachments are read directly from
 * storage under "/AccountBackup/im/" and decrypted as a stream.
 */
package me.gardavia.backup.legacy

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.InputStream
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.RemoteBackupClient
import me.gardavia.encryption.DataCipher
import me.gardavia.legacy.load.ImportedPaper
import me.gardavia.legacy.load.PaperDecryptor
import org.json.JSONObject

class LegacyBackup(
    private val context: Context,
    private val dataEncoder: DataCipher,
    private val legacyDataFormat: PaperDecryptor,
    private val storage: BackupStorage,
    private val backupMetaInfoPath: String
) : RemoteBackupClient {
    /**
     * Kept as a Lazy object rather than a delegate so disconnect can check isInitialized without
     * starting a download.
     */
    private val backupFile = lazy { exportOldBackup(storage) }
    /**
     * The whole file is read into memory and parsed once; any property or method that touches this
     * triggers the copy.
     */
    private val topLevelData by lazy { JSONObject(backupFile.value.bufferedReader().use { it.readText() }) }
    val passwordHash get() = topLevelData.getJSONObject("account").getString("passwordHash")

    private fun exportOldBackup(storage: BackupStorage): File {
        val file = File(context.filesDir, "oldBackupOb")
        file.outputStream().buffered().use { output ->
            storage.openStream("/$backupMetaInfoPath", "ob")
                .buffered()
                .use { input -> input.copyTo(output) }
        }
        return file
    }

    /**
     * Reading passwordHash forces the backup download and parse if they have not happened yet.
     */
    override fun verifyPassword(password: String) = dataEncoder.verifyPassword(passwordHash, password)

    override fun disconnect() {
        if (backupFile.isInitialized()) {
            backupFile.value.delete()
        }
    }

    override fun listBackups(
        password: String,
        includeSensitive: Boolean
    ): List<ImportedPaper> {
        // The field is base64 without line wraps; once decrypted with the password it must hold a
        // "documents" array.
        val data = Base64.decode(
            topLevelData.getString("data") ?: throw IllegalStateException("Data not found"),
            Base64.NO_WRAP
        ) ?: throw IllegalStateException("Data not found")
        val backupData = legacyDataFormat.decrypt(data, password)

        val dataArray = backupData.getJSONArray("documents")
        return legacyDataFormat.parsePapers(
            dataArray,
            backupData,
            includeSensitive
        ).toList()
    }

    override fun download(filename: String, password: String): InputStream? {
        // Returns null when the attachment is absent; otherwise the opened storage stream is
        // handed to decryptStream.
        return if (storage.exists("/AccountBackup/im/", filename)) {
            legacyDataFormat.decryptStream(
                storage.openStream("/AccountBackup/im/", filename),
                password
            )
        } else null
    }
}
