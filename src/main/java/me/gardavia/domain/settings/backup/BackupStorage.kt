package me.gardavia.domain.settings.backup

import java.io.InputStream

/**
 * A place that holds backups (a local folder, one zip file, Dropbox, Google Drive). Paths are folders
 * relative to the storage's root, "/" being the root itself.
 */
interface BackupStorage {

    /** Names of the files in the folder at [path]. */
    fun list(path: String): List<String>

    /** Writes [inputStream] to the file [name] in the folder at [path]; the caller closes the stream. */
    fun upload(path: String, name: String, inputStream: InputStream)

    /** Opens the file [name] in the folder at [path]; the caller closes the stream. */
    fun openStream(path: String, name: String): InputStream

    /** True when the file [name] is in the folder at [path]. */
    fun exists(path: String, name: String): Boolean

    fun getFileInfo(path: String, name: String): FileInfo

    /** Releases what the storage holds open (an archive being written, a client). */
    fun close()
}
