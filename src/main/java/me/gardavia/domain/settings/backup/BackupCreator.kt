/*
 * Builds an encrypted zip backup of the stored papers and their blob files, then uploads it to a
 * BackupStorage along with an updated ".gardavia" metadata list. createBackup runs the whole flow
 * inside one Completable: it clears a cache folder, writes the archive, reads the existing list
 * from storage, appends an entry for the new archive and uploads both. Before zipping,
 * collectBlobs blocks until the downloader has reported on the blobs that are missing locally. A
 * counter shared by the papers entry and the blob entries pushes percentages to the caller's
 * subject. One password encrypts every entry, and its hash is stored in the metadata.
 */
package me.gardavia.domain.settings.backup

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.subjects.Subject
import kotlin.jvm.internal.Ref
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.encryption.DataCipher
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.local.files.blob.BlobNameUtils.getBlobFileName
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * dataEncoder, blobStore and blobDownloader are internal so that helpers in this package, such as
 * BlobCleanupConsumer, can reach them through the instance.
 */
class BackupCreator(
        private val context: Context,
        private val gson: Gson,
        internal val dataEncoder: DataCipher,
        private val papersModel: PapersRepository,
        internal val blobStore: BlobRepository,
        internal val blobDownloader: BlobDownloader,
        private val settingsAttributesRepository: AppSettingsStore
) {

    // create backup
    fun createBackup(
            storage: BackupStorage,
            password: String,
            progressSubject: Subject<Int>
    ) = Completable.fromAction {
        var timestamp = 0L
        lateinit var backupFile: File

        // The folder is deleted and recreated on every call, so it holds only this run's archive.
        val tempDir = File(context.cacheDir, "BACKUP").apply { deleteRecursively(); mkdirs() }
        timestamp = System.currentTimeMillis()

        // A timestamp of 1700000000000 gives "snapshot_v1700000000000.vkr", and the same value is
        // written into the metadata entry.
        backupFile = File(tempDir, snapshotFileName(timestamp))

        // create snapshot
        writeSnapshot(
                backupFile,
                password,
                settingsAttributesRepository.isPinCvvEnabled(),
                progressSubject
        )
        // upload data
        val register = readMetadataFile(storage)
        // This runs only after writeSnapshot has closed the zip, because the recorded size is read
        // from the finished file.
        describeBackupFile(backupFile, timestamp, dataEncoder.hashPassword(password), register)
        uploadSnapshotFile(storage, backupFile, register)
    }

    private fun writeSnapshot(
            file: File,
            password: String,
            storeCVC: Boolean,
            progressSubject: Subject<Int>
    ) {
        // Only papers returned for the flag value false are included in the backup.
        val papers = papersModel.getAllPapersByFlag(false)
        val blobs = collectBlobs(papers)

        // The count lives in an IntRef so that the papers entry and every blob entry advance one
        // shared total.
        val counter = Ref.IntRef()
        val onProgress = ProgressCounter(counter, progressSubject, blobs, papers)
        // `use` closes the zip and flushes the buffer before the file's length is read later.
        ZipOutputStream(file.outputStream().buffered()).use { zip ->
            writePapersEntry(zip, papers, password, storeCVC, onProgress)
            writeBlobsEntries(zip, blobs, password, onProgress)
        }
    }

    private fun writePapersEntry(zip: ZipOutputStream, papers: List<Paper>, password: String, withCVC: Boolean, onProgress: () -> Unit) {
        // Create paper entry
        zip.putNextEntry(ZipEntry("ob"))
        val data = papers.map { paper ->
            val jPaper = JSONObject(paper.json)
            jPaper.remove("id") // remove auto-generated id
            if (!withCVC) {
                jPaper.remove("cvc") // we need remove CVC, if it is not allowed by user
                jPaper.remove("pin") // we need remove PIN, if it is not allowed by user
            }
            val list = paper.blobs.map {
                val blob = JSONObject()
                blob.put("attributeId", it.type)
                blob.put("size", it.size)
                blob.put("filename", it.uid)
                // The server timestamp is used when present; otherwise the local creation time is
                // used.
                blob.put("creationDate", it.serverTimestamp ?: it.timeCreated)
                blob.put("contentType", it.contentType)
                return@map blob
            }
            jPaper.put("blobs", JSONArray(list))
            return@map jPaper
        }
        // All papers are serialised as one JSON array and encrypted together into the single "ob"
        // entry.
        val encrypted = dataEncoder.encryptData(JSONArray(data).toString().toByteArray(), password)
        encrypted.inputStream().buffered().use { inputStream ->
            inputStream.copyTo(zip)
            // The whole papers entry counts as one progress step, however many papers it holds.
            onProgress() //notify that 1 object was processed
        }
        zip.closeEntry()
    }

    private fun writeBlobsEntries(
            zip: ZipOutputStream,
            blobs: List<LocalBlob>,
            password: String,
            onProgress: () -> Unit
    ) {
        // Each blob file is encrypted alone and stored as "im/<blob uid>", the name the restore reads.
        blobs.forEach { blob ->
            val bytes = blobStore.readFileBytes(getBlobFileName(blob))
            // A blob with no bytes on disk gets no entry, but it still counts as a progress step
            // below.
            if (bytes != null) {
                zip.putNextEntry(ZipEntry("im/${blob.uid}"))
                // Each blob is encrypted as a whole in memory before it is written.
                zip.write(dataEncoder.encryptData(bytes, password))
                zip.closeEntry()
            }
            onProgress()
        }
    }

    private fun readMetadataFile(storage: BackupStorage): BackupInfoList {
        // On the first backup there is no ".gardavia" file, so the list starts from the empty JSON
        // array "[]".
        val mdFile = if (storage.exists("/", ".gardavia")) {
            storage.openStream("/", ".gardavia").use { inputStream ->
                inputStream.reader().readText()
            }
        } else {
            "[]"
        }
        return BackupInfoList(mdFile, gson)
    }

    private fun describeBackupFile(
            backupFile: File,
            timestamp: Long,
            passwordHash: String,
            infoList: BackupInfoList
    ) {
        // The entry records the archive name, the constant 2, the timestamp, the password hash and
        // the archive's byte size.
        val info = BackupMetaInfo(backupFile.name, 2, timestamp, passwordHash, backupFile.length())
        infoList.addInfo(info)
    }

    private fun uploadSnapshotFile(
            storage: BackupStorage,
            backupFile: File,
            infoList: BackupInfoList
    ) {
        // Copy file to the Cloud folder

        backupFile.inputStream().buffered().use { input ->
            storage.upload("/", backupFile.name, input)
        }

        // Copy metadata

        val mdFile = infoList.toJson()
        // The metadata goes up only after the archive upload has returned without throwing.
        mdFile.byteInputStream().buffered().use {
            storage.upload("/", ".gardavia", it)
        }
        // The local archive is deleted only after both uploads succeed; otherwise the next run
        // clears it.
        backupFile.delete()
    }

    private fun collectBlobs(papers: List<Paper>): List<LocalBlob> {
        // collect all blobs:
        val blobs = mutableListOf<LocalBlob>()
        papers.forEach {
            // Deleted blobs are skipped, so they are neither downloaded nor written to the
            // archive.
            blobs.addAll(it.blobs.filter { !it.isDeleted })
        }
        val blobsList = blobs.toList()

        // download blobs if needed
        val unloadedBlobs = blobsList.filter { !blobStore.exists(getBlobFileName(it)) && it.serverUid != null }
        if (unloadedBlobs.isNotEmpty()) {
            // doOnSubscribe starts the downloads once the subscription exists. take(count)
            // completes after that many records pass PhotoDownloadFilter, and blockingAwait holds
            // the backup thread until then.
            unloadedBlobs
                    .size.let { photosToDownloadCount ->
                        // Waits until each download has finished (done or failed).
                        blobDownloader.observeSyncRecords()
                                .doOnSubscribe(BlobCleanupConsumer(this, unloadedBlobs))
                                .filter(PhotoDownloadFilter(unloadedBlobs))
                                .take(photosToDownloadCount.toLong())
                                .ignoreElements()
                                .blockingAwait()
                    }
        }
        // The list still contains blobs whose file is absent after downloading; writeBlobsEntries
        // skips them.
        return blobsList
    }

    private companion object {
        fun snapshotFileName(timestamp: Long) = "snapshot_v$timestamp.vkr"
    }
}
