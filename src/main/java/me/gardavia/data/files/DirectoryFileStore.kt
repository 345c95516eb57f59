/*
 * Stores byte files in a named subdirectory of the app's internal files directory, and creates
 * that subdirectory on demand before each write, lookup or listing. Writes create the file if it
 * is absent and then overwrite its contents, while lookups return null for absent names. clear
 * removes the whole subdirectory.
 */
package me.gardavia.data.files

import android.content.Context
import logging.core.Logger
import java.io.File
import java.io.IOException

/***
 * Local FileStorer that appends given directory to [Context.getFilesDir].
 */
class DirectoryFileStore(
        private val context: Context,
        private val directoryName: String = "photos"
) : FileStore {

    /**
     * The getter is evaluated on every access, so the File is rebuilt from context.filesDir each
     * time rather than cached.
     */
    private val directory: File
        get() = File(context.filesDir, directoryName)

    /**
     * writeBytes replaces any earlier content, so writing to a name that already exists overwrites
     * that file.
     */
    override fun writeFile(fileName: String, content: ByteArray): File =
            getOrCreateDirectory()
                    .let { createFile(fileName, it) }
                    .apply { writeBytes(content) }

    override fun readFile(fileName: String): ByteArray? = getFile(fileName)?.readBytes()

    /**
     * Unlike writeFile, an absent name yields null and no file is created.
     */
    override fun getFile(fileName: String): File? = findFile(fileName, getOrCreateDirectory())

    override fun deleteFile(fileName: String) {
        getFile(fileName)?.delete()
    }

    fun listFiles(): List<String> = getOrCreateDirectory().list().toList()

    private fun findFile(fileName: String, directory: File): File? =
            File(directory, fileName)
                    .let { if (!it.exists()) null else it }

    private fun createFile(fileName: String, directory: File): File =
            File(directory, fileName)
                    .apply { if (!exists()) createNewFile() }

    /**
     * Callers resolve file names inside the returned directory, so the directory must exist first.
     */
    private fun getOrCreateDirectory(): File {
        return directory
                .apply {
                    if (!exists()) mkdirs()
                }
    }

    override fun clear() {
        val directory = directory
        // On a store whose directory was never created, clearing does nothing.
        if (!directory.exists()) return

        try {
            directory.deleteRecursively()
        } catch (exception: IOException) {
            Logger.w("Could not markAsDeleted $directoryName directory.")
        }
    }

    companion object

}
