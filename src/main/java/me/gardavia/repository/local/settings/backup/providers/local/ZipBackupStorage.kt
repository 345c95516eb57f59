/*
 * Stores backup files as entries of one zip archive, each entry named path/name. Reading calls
 * open destinationFile afresh each time, while writing goes through one ZipOutputStream that the
 * first upload opens, truncating the file, and that stays open until close finishes the archive. A
 * backup is therefore written as a series of upload calls followed by close.
 */
package me.gardavia.repository.local.settings.backup.providers.local

import android.os.Build
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.FileInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class ZipBackupStorage(
    private val destinationFile: File
) : BackupStorage {
    /**
     * Null until the first upload; every later upload shares it until close.
     */
    private var outputStream: ZipOutputStream? = null

    // Folders are listed only when withFolders is set, without their trailing '/'
    private fun listEntries(withFolders: Boolean): List<String> {
        // Walks the entries in archive order until nextEntry returns null; a folder entry "docs/"
        // comes back as "docs".
        return ZipInputStream(destinationFile.inputStream().buffered()).use { inputStream ->

            generateSequence { inputStream.nextEntry }
                .filter { entry -> !entry.isDirectory || withFolders }
                .map { entry -> if (entry.isDirectory) entry.name.dropLast(1) else entry.name }
                .toList()
        }
    }

    override fun exists(path: String, name: String): Boolean {
        val entryPath = buildEntryPath(path, name)
        // Folders are included, so a folder matches without its trailing slash: ("backup", "docs")
        // finds the entry "backup/docs/".
        return entryPath in listEntries(withFolders = true)
    }

    override fun getFileInfo(path: String, name: String): FileInfo {
        return ZipFile(destinationFile).use { zipFile ->
        val entryPath = buildEntryPath(path, name)
        // Throws FileNotFoundException when no entry has exactly this path/name.
        val entry = zipFile.getEntry(entryPath) ?: throw FileNotFoundException("path: $path name: $name")

        // Before Android O the entry time isn't read and 0 is reported.
        val lastModifyMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            entry.lastModifiedTime.toMillis()
        } else {
            0L
        }

            FileInfo(name, entry.size, lastModifyMillis)
        }
    }

    override fun close() {
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun list(path: String): List<String> {
        // Returns paths relative to path, nested ones included: for path "a", the entry
        // "a/b/c.json" gives "b/c.json"; folder entries are left out.
        return listEntries(withFolders = false)
            .filter { entry -> entry.startsWith("$path/") }
            .map { entry -> entry.substring(path.length + 1) }
    }

    override fun openStream(path: String, name: String): InputStream {
        val zipFile = ZipFile(destinationFile)
        val entryPath = buildEntryPath(path, name)
        val entry = zipFile.getEntry(entryPath) ?: throw FileNotFoundException("path: $path name: $name")
        return zipFile.getInputStream(entry)
    }

    override fun upload(path: String, name: String, inputStream: InputStream) {
        ensureOutputOpen()
        val out = outputStream!!

        val entryPath = buildEntryPath(path, name)
        // putNextEntry throws ZipException when the same entry path was already written through
        // this stream.
        out.putNextEntry(ZipEntry(entryPath))

        // Copies in 8 KB chunks until read returns -1; the caller's inputStream isn't closed here.
        val buffer = ByteArray(8192)
        var read = inputStream.read(buffer)

        while (read != -1) {
            out.write(buffer, 0, read)
            read = inputStream.read(buffer)
        }
        out.closeEntry()
    }

    private fun ensureOutputOpen() {
        if (outputStream == null) {
            // false means overwrite, not append.
            outputStream = ZipOutputStream(FileOutputStream(destinationFile, false).buffered())
        }
    }

    private fun buildEntryPath(path: String, name: String, isDirectory: Boolean = false): String {
        return buildString {
            append(path)
            // A separator is added only when path lacks a trailing '/': ("docs", "a.json") and
            // ("docs/", "a.json") both give "docs/a.json".
            if (path[path.lastIndex] != '/') append('/')
            append(name)
            if (isDirectory) append('/')
        }
    }
}
