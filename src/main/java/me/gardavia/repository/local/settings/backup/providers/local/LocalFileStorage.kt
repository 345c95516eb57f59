/*
 * Maps a backup folder path and a file name onto real files below rootDir, so listing, upload,
 * download, existence and metadata checks all go through resolveFile.
 */
package me.gardavia.repository.local.settings.backup.providers.local

import java.io.File
import java.io.InputStream
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.FileInfo

/**
 * Local file provider that maps between [FileInfo] and real files
 */
class LocalFileStorage(val rootDir: File) : BackupStorage {

    override fun list(path: String): List<String> {
        val folder = resolveFile(path)
        return listNames(folder)
    }

    /**
     * File.list returns null for a non-directory or on an I/O error, and that becomes an empty
     * list.
     */
    private fun listNames(file: File) = file.list()?.toList().orEmpty()

    override fun upload(path: String, name: String, inputStream: InputStream) {
        val file = resolveFile(path, name)
        // Overwrites any existing file. Only the output is closed, so the caller still owns
        // inputStream.
        file.outputStream().buffered().use { output ->
            inputStream.copyTo(output)
        }
    }

    override fun openStream(path: String, name: String): InputStream {
        val file = resolveFile(path, name)
        return file.inputStream()
    }

    override fun exists(path: String, name: String): Boolean {
        val file = resolveFile(path, name)
        return file.exists()
    }

    override fun getFileInfo(path: String, name: String): FileInfo {
        val file = resolveFile(path, name)
        // For a missing file, length and lastModified are both 0.
        return FileInfo(
            name,
            file.length(),
            file.lastModified()
        )
    }

    override fun close() {
        // nothing to release
    }

    /**
     * Resolve a complete file/folder path to a File
     */
    private fun resolveFile(path: String, name: String? = null): File {
        // "/" means rootDir itself, and any other path is relative to it. For example, path
        // "backups" with name "a.zip" gives rootDir/backups/a.zip.
        val folder = if (path == "/") rootDir else File(rootDir, path)
        return when {
            name != null -> File(folder, name)
            else -> folder
        }
    }

}
