/*
 * Restores from a zip backup that is copied from the storage root, under the name in metaInfo,
 * into the app's files directory. The "ob" entry holds an encrypted JSON array of papers, and each
 * "im/<filename>" entry holds an encrypted attachment. The local copy and the ZipFile are created
 * lazily on the first listBackups or download call. disconnect closes the zip and deletes the copy
 * only if they were created, and it forgets the chosen cipher. Decryption tries the legacy cipher
 * and then the current one, and it caches whichever succeeded so later calls skip the trial.
 */
package me.gardavia.backup.zip

import android.content.Context
import jncryptor.CryptorException
import jncryptor.InvalidHMACException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.settings.backup.BackupMetaInfo
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.RemoteBackupClient
import me.gardavia.encryption.DataCipher
import me.gardavia.legacy.load.ImportedPaper
import me.gardavia.prefill.Tag
import org.json.JSONArray
import org.json.JSONObject

class ZipBackup(
    private val context: Context,
    private val metaInfo: BackupMetaInfo,
    private val dataEncoder: DataCipher,
    private val legacyDataEncoder: DataCipher,
    private val storage: BackupStorage,
) : RemoteBackupClient {
    private val backupFile = lazy { exportBackupFile(storage, metaInfo) }
    private val zipFile = lazy { ZipFile(backupFile.value) }
    /**
     * Null until a decryption succeeds, and reset on disconnect so a new session tries both
     * ciphers again.
     */
    private var activeEncoder: DataCipher? = null

    override fun verifyPassword(password: String): Boolean {
        // A backup without a stored hash accepts any password. Otherwise either cipher's hash
        // check may match, because the backup may come from either format.
        val passwordHash = metaInfo.passwordHash ?: return true
        return legacyDataEncoder.verifyPassword(passwordHash, password)
                || dataEncoder.verifyPassword(passwordHash, password)
    }

    override fun disconnect() {
        // The zip is closed before its backing file is deleted.
        if (zipFile.isInitialized())
            zipFile.value.close()
        if (backupFile.isInitialized())
            backupFile.value.delete()
        activeEncoder = null
    }

    private fun exportBackupFile(storage: BackupStorage, metaInfo: BackupMetaInfo): File {
        val file = File(context.filesDir, metaInfo.name)
        file.outputStream().buffered().use { output ->
            storage.openStream("/", metaInfo.name)
                .buffered()
                .use { input -> input.copyTo(output) }
        }
        return file
    }

    override fun listBackups(
        password: String,
        includeSensitive: Boolean
    ): List<ImportedPaper> {
        val dataFile = zipFile.value.getEntry("ob") ?: throw IllegalStateException("Data not found")
        val encryptedData = zipFile.value.getInputStream(dataFile).buffered().use { it.readBytes() }
        val data = decryptBytes(encryptedData, password)

        val dataArray = JSONArray(String(data))
        return List(dataArray.length()) { i ->
            val jsonPaper = dataArray.getJSONObject(i)
            val kind = jsonPaper.getString("kind")
            val tab = Paper.tabForKind(kind)
            val blobsJson = jsonPaper.getJSONArray("blobs")
            // paperId and blobs are removed before the paper JSON is serialized; the blobs become
            // LocalBlob records below instead.
            jsonPaper.remove("paperId")
            jsonPaper.remove("blobs")

            // Secrets always go into optionalJson whatever includeSensitive is, and putOpt skips
            // missing keys. Only the main JSON loses pin and cvc when includeSensitive is false.
            val jsonSecrets = JSONObject()
            jsonSecrets.putOpt("cvc", jsonPaper.opt("cvc"))
            jsonSecrets.putOpt("pin", jsonPaper.opt("pin"))
            if (!includeSensitive) {
                jsonPaper.remove("pin")
                jsonPaper.remove("cvc")
            }

            val paper = Paper(
                json = jsonPaper.toString(),
                kindId = kind,
                tab = tab,
                optionalJson = jsonSecrets.toString()
            )

            val tags = ArrayList<Tag>()
            // Labels stay inside the paper JSON as well. A paper without a "labels" array gets no
            // tags.
            val labelsArray = jsonPaper.optJSONArray("labels")
            if (labelsArray != null) {
                for (j in 0 until labelsArray.length()) {
                    val label = labelsArray.getJSONObject(j)
                    tags.add(Tag(label.getString("name")))
                }
            }

            val blobs = ArrayList<LocalBlob>()
            for (j in 0 until blobsJson.length()) {
                val blob = blobsJson.getJSONObject(j)
                // Each blob's uid is its filename, which becomes the download key. Blobs start as
                // not completed, and contentType falls back to "image/jpeg".
                blobs.add(
                    LocalBlob(
                        uid = blob.getString("filename"),
                        ownerUid = paper.uid,
                        isCompleted = false,
                        size = blob.getLong("size"),
                        type = blob.getString("attributeId"),
                        timeCreated = blob.getLong("creationDate"),
                        contentType = blob.optString("contentType", "image/jpeg")
                    )
                )
            }
            paper.blobs = blobs
            ImportedPaper(
                paper = paper,
                tags = tags,
                blobFilenames = blobs.map { it.uid }
            )
        }
    }

    // Tries the legacy cipher first, then the current one, and remembers the one that worked.
    private fun decryptBytes(encryptedData: ByteArray, password: String): ByteArray {
        // Once a cipher is cached it is used alone, and its exceptions propagate without a
        // fallback.
        return activeEncoder?.decryptData(encryptedData, password) ?: try {
            legacyDataEncoder.decryptData(encryptedData, password)
                .also { activeEncoder = legacyDataEncoder }
        } catch (e: Exception) {
            // Only crypto and HMAC failures fall through to the current cipher. If that cipher
            // also fails, its exception propagates and nothing is cached.
            if (e !is CryptorException && e !is InvalidHMACException)
                throw e

            dataEncoder.decryptData(encryptedData, password)
                .also { activeEncoder = dataEncoder }
        }
    }

    override fun download(filename: String, password: String): InputStream? {
        // Returns null when there is no entry; otherwise the whole attachment is read and
        // decrypted in memory.
        val dataFile = zipFile.value.getEntry("im/$filename") ?: return null
        val encryptedData = zipFile.value.getInputStream(dataFile).buffered().use { it.readBytes() }
        val data = decryptBytes(encryptedData, password)
        return ByteArrayInputStream(data)
    }
}
