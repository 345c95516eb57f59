/*
 * Implements BackupStorage on a Dropbox client. Each operation joins a folder path and a file name
 * into one Dropbox path and makes one files() call. exists is the exception: it lists the whole
 * folder and looks for the name there. Uploads replace any existing file with the same path.
 */
package me.gardavia.repository.local.settings.backup.providers.dropbox

import com.dropbox.core.DbxException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.WriteMode
import me.gardavia.di2.NetworkChecker
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.FileInfo
import java.io.InputStream

internal class DropboxBackupStorage(
    private val api: DbxClientV2,
    private val connectionManager: NetworkChecker
) : BackupStorage {

    private val ready: Boolean = true

    override fun close() {
    }

    /**
     * Adds a slash only when the path lacks one. For example, "/backups" and "a.zip" give
     * "/backups/a.zip", and "/" and "a.zip" give "/a.zip".
     */
    private fun toFilePath(path: String, name: String): String {
        return if (path.endsWith("/")) {
            path + name
        } else {
            "$path/$name"
        }
    }

    @Throws(DbxException::class)
    override fun openStream(path: String, name: String): InputStream {
        val download = api.files().download(toFilePath(path, name))
        return download.inputStream
    }

    @Throws(DbxException::class)
    override fun exists(path: String, name: String): Boolean {
        // Matches the exact entry name, and folder names count too.
        return list(path).contains(name)
    }

    @Throws(DbxException::class)
    override fun getFileInfo(path: String, name: String): FileInfo {
        val metadata = api.files().getMetadata(toFilePath(path, name))
        if (metadata is FileMetadata) {
            return FileInfo(name, metadata.size, metadata.serverModified.time)
        }
        // Metadata of a folder yields size 0 and time 0.
        return FileInfo(name, 0, 0)
    }

    @Throws(DbxException::class)
    override fun list(path: String): List<String> {
        // Dropbox names the root folder with an empty string, so "/" is mapped to "".
        val destination = if (path == "/") "" else path
        val listing = api.files().listFolder(destination)
        return listing.entries.map { it.name }
    }

    override fun upload(path: String, name: String, inputStream: InputStream) {
        val request = api.files().uploadBuilder(toFilePath(path, name))
        request.withMode(WriteMode.OVERWRITE)
        request.uploadAndFinish(inputStream)
    }
}
