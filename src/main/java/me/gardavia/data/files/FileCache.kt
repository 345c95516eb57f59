package me.gardavia.data.files

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Plain files kept for a while in the app's cache folder: attachments shared into the app are copied
 * here, and decrypted blobs are written here before they are handed out.
 */
class FileCache(private val context: Context) {

    private val directory: File
        get() = File(context.cacheDir, "files").apply { mkdirs() }

    /**
     * The cache file of this name, created empty when absent; null when it can't be created.
     */
    fun getFile(fileName: String): File? {
        val file = File(directory, fileName)
        return try {
            if (file.exists() || file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Files last written longer ago than [periodMillis] are removed.
     */
    fun setRetentionPeriod(periodMillis: Long) {
        val oldest = System.currentTimeMillis() - periodMillis
        directory.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
    }
}
