/*
 * Implements BackupStorage on a Drive resource client by turning slash-separated paths into folder
 * lookups from the root. It blocks on every Drive task with Tasks.await, so calls must run off the
 * main thread. Each lookup goes through queryFolder, which lists one folder's children newest
 * first and hands them to a mapper that picks titles, an id or a folder. upload uses list to
 * choose between overwriting the newest file of that name and creating a new one.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.drive.DriveFile
import com.google.android.gms.drive.DriveFolder
import com.google.android.gms.drive.DriveId
import com.google.android.gms.drive.DriveResource
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.drive.Metadata
import com.google.android.gms.drive.MetadataBuffer
import com.google.android.gms.drive.MetadataChangeSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import me.gardavia.di2.NetworkChecker
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.FileInfo
import java.io.FilterInputStream
import java.io.InputStream
import java.util.Date

class GoogleDriveStorage(
    private val driveClient: DriveResourceClient,
    private val connectionManager: NetworkChecker
) :
    BackupStorage {

    /**
     * Each access requests a new root-folder task, which callers then block on.
     */
    private val rootFolderTask: Task<DriveFolder>
        get() = driveClient.rootFolder

    private val ready = true

    private fun findResource(segments: List<String>, name: String): DriveResource {
        return findFileId(resolveFolder(segments), name).asDriveResource()
    }

    /**
     * Looks only among the children of the folder at path. If that folder is missing, this throws
     * FileNotFoundException instead of returning false.
     */
    override fun exists(path: String, name: String): Boolean {
        return list(path).contains(name)
    }

    override fun list(path: String): List<String> {
        // Example: "/a/b/" splits to [a, b], while "/" splits to nothing and lists the root.
        return with(splitNonEmpty(path)) {
            if (isEmpty()) listFolderNames(null) else listFolderNames(resolveFolderOrRoot(this))
        }
    }

    private fun listFolderNames(folder: DriveFolder?): List<String> {
        return queryFolder(folder ?: Tasks.await(rootFolderTask), ChildNamesMapper)
    }

    override fun getFileInfo(path: String, name: String): FileInfo {
        val drive = findResource(toSegments(path), name)
        return with(Tasks.await(driveClient.getMetadata(drive))) {
            // createdDate.time is in milliseconds since the epoch.
            FileInfo(name, fileSize, createdDate.time)
        }
    }

    private fun resolveFolder(segments: List<String>): DriveFolder {
        // Folds from the root with one FindFolderByName lookup per segment. For [a, b], it finds
        // folder a in the root, then b inside a. An empty list yields the root.
        return segments.fold(Tasks.await(rootFolderTask)) { folder, n -> queryFolder(folder, FindFolderByName(n)) }
    }

    private fun resolveFolderOrRoot(segments: List<String>): DriveFolder {
        // Intermediate segments must be folders. The last one is matched by title alone through
        // FindFileIdByName and then treated as a folder.
        return if (segments.isEmpty()) Tasks.await(rootFolderTask) else resolveSubFolder(segments.subList(
            0,
            segments.lastIndex
        ), segments.last())
    }

    private fun resolveSubFolder(segments: List<String>, folderName: String): DriveFolder {
        return findFileId(resolveFolder(segments), folderName).asDriveFolder()
    }

    private fun resolveFile(segments: List<String>, fileName: String): DriveFile {
        return findFileId(resolveFolder(segments), fileName).asDriveFile()
    }

    private fun findFileId(folder: DriveFolder, fileName: String): DriveId {
        return queryFolder(folder, FindFileIdByName(fileName))
    }

    // Lists the folder's children (newest first) and releases the buffer afterwards.
    private fun <T> queryFolder(folder: DriveFolder, mapper: Function1<List<Metadata>, T>): T {
        // The mappers return plain values such as titles and ids, so their results stay usable
        // after the finally block releases the buffer.
        var buffer: MetadataBuffer? = null
        try {
            buffer = Tasks.await(driveClient.listChildren(folder))
            // sortedWith copies the children into a new list ordered by DateComparator, so
            // duplicate names resolve to the newest entry.
            return mapper(buffer.sortedWith(DateComparator()))
        } finally {
            buffer?.release()
        }
    }

    /**
     * Examples: "/" and "" give [], "/a//b" gives [a, b], and "a/b" gives [a, b]. Empty segments
     * are always dropped.
     */
    private fun toSegments(path: String) = when {
        path == "/" -> listOf<String>()
        path.startsWith('/') -> when {
            path.length == 1 -> listOf<String>()
            else -> splitNonEmpty(path.substring(1))
        }
        else -> splitNonEmpty(path)
    }

    private fun splitNonEmpty(path: String) = path.split('/').filter { it.isNotEmpty() }

    override fun openStream(path: String, name: String): InputStream {
        // The caller must close the returned stream. Its close discards the opened contents even
        // if the underlying close throws.
        val contents = Tasks.await(driveClient.openFile(resolveFile(toSegments(path), name), 268_435_456))
        return object : FilterInputStream(contents.inputStream) {
            override fun close() {
                try {
                    super.close()
                } finally {
                    driveClient.discardContents(contents)
                }
            }
        }
    }

    override fun upload(path: String, name: String, inputStream: InputStream) {
        // exists lists the target folder first, so the folder at path must already exist on both
        // branches.
        if (exists(path, name)) overwriteFile(
            path,
            name,
            inputStream
        ) else createFile(path, name, inputStream)
    }

    private fun overwriteFile(path: String, name: String, inputStream: InputStream) {
        val contentsWithWriteMode =
            Tasks.await(
                driveClient.openFile(
                    resolveFile(toSegments(path), name),
                    DriveFile.MODE_WRITE_ONLY
                )
            )
        // The caller's input stream is read to the end but is not closed here.
        inputStream.copyTo(contentsWithWriteMode.outputStream)
        // The commit saves the new content and sets the last-viewed date to the current time.
        Tasks.await(
            driveClient.commitContents(
                contentsWithWriteMode,
                MetadataChangeSet.Builder().apply { setLastViewedByMeDate(Date()) }.build()
            )
        )
    }


    private fun createFile(path: String, fileName: String, inputStream: InputStream) {
        val targetFolder = resolveFolderOrRoot(
            toSegments(
                path
            )
        )
        // Content is written to a fresh contents object first. It is then attached to a new file
        // in the target folder, titled fileName with MIME type text/plain.
        val contents = Tasks.await(driveClient.createContents())
        inputStream.copyTo(contents.outputStream)
        val metadataChangeSet = MetadataChangeSet.Builder().run {
            setTitle(fileName)
            setMimeType("text/plain")
            build()
        }
        Tasks.await(driveClient.createFile(targetFolder, metadataChangeSet, contents))
    }

    /**
     * Nothing is held open between calls, so this does nothing. Streams from openStream clean up
     * when they are closed.
     */
    override fun close() {
    }
}
