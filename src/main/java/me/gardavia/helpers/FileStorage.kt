/*
 * Chooses a storage directory and turns a file name in it into a FileProvider Uri. createFileUri
 * returns the Uri together with its File, so callers can share one and write to the other.
 */
package me.gardavia.helpers

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

internal object FileStorage {

    private fun resolveFile(context: Context, fileName: String): File {

        return File("${getStorageDir(context).path}${File.separator}$fileName")
    }

    fun createFileUri(context: Context, name: String): kotlin.Pair<Uri, File> {

        val file = resolveFile(context, name)

        val uri = FileProvider.getUriForFile(context, "me.gardavia.fileprovider", file)

        return Pair(uri, file)
    }

    fun getStorageDir(context: Context): File {
        var storageDir: File? = null
        // When storage is not mounted, uses the app's external pictures directory, or the internal
        // cache directory if that is null.
        if (!isExternalStorageMounted) {
            val destination = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            storageDir = destination ?: context.cacheDir
        }

        // Reached when storage is mounted. The subfolder is created on demand, and a failure to
        // create it throws.
        if (storageDir == null) {
            storageDir = File(context.externalCacheDir, "ExampleApp")
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                throw IllegalStateException("can not make dir")
            }
        }

        return storageDir
    }

    private val isExternalStorageMounted: Boolean get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
