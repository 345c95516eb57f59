package me.gardavia.repository.local.settings.backup.providers.dropbox

import com.dropbox.core.DbxException
import com.dropbox.core.b.a_2
import com.dropbox.core.v2.files.N
import com.dropbox.core.v2.files.h_2
import me.gardavia.di2.ConnectivityChecker2
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.FileInfo
import java.io.InputStream

internal class DropboxBackupStorage(
    private val api: a_2,
    private val connectionManager: ConnectivityChecker2
) : BackupStorage {

    private val ready: Boolean = true

    override fun close() {
    }

    /**
     * Joins with exactly one slash. "/backups" and "/backups/" with "a.zip" both give
     * "/backups/a.zip".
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
        val download = api.b().a(toFilePath(path, name))
        return download.a()
    }

    @Throws(DbxException::class)
    override fun exists2(path: String, name: String): Boolean {
        // Lists the whole folder and matches exact names.
        return list(path).contains(name)
    }

    @Throws(DbxException::class)
    override fun getFileInfo(path: String, name: String): FileInfo {
        val metadata = api.b().b(toFilePath(path, name))
        if (metadata is h_2) {
            val fileMetadata = metadata as h_2
            return FileInfo(name, fileMetadata.c(), fileMetadata.b().time)
        }
        // Metadata that is not h_2 yields size 0 and time 0.
        return FileInfo(name, 0, 0)
    }

    @Throws(DbxException::class)
    override fun list(path: String): List<String> {
        // The root folder is passed as an empty path instead of "/".
        val destination = if (path == "/") "" else path
        val listing = api.b().c(destination)
        return listing.a().map { it.a() }
    }

    override fun upload(path: String, name: String, inputStream: InputStream) {
        val request = api.b().d(toFilePath(path, name))
        request.a(N.b)
        request.a(inputStream)
    }
}
