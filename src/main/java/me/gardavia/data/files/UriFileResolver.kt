package me.gardavia.data.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import me.gardavia.repository.local.files.blob.BlobNameUtils
import logging.core.Logger
import java.io.File
import java.io.FileNotFoundException

class UriFileResolver(private val fileCache: FileCache) {

    /**
     * Resolves [Uri] to [File].
     * If needed copies file into the file cache
     */
    fun resolveFile(uri: Uri, context: Context): File? {
        // Content Uris have no usable filesystem path, so their bytes must be copied into a real
        // file.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            copyToCache(uri, context).also {
                if (it == null) Logger.d("Unable to get content of $uri")
            }
        } else {
            // Any other scheme is treated as a plain path and used as-is.
            File(uri.path)
        }
    }

    private fun copyToCache(uri: Uri, context: Context): File? {
        // Only the last segment of the display name is kept. Empty, "." or ".." names fall back to
        // the current time in milliseconds.
        val name = BlobNameUtils.getDisplayName(context, uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: System.currentTimeMillis().toString()
        val cachedFile = fileCache.getFile(name) ?: throw FileNotFoundException("Failed to create cache file")
        // A null input stream means the provider returned no content, and the method then returns
        // null without copying anything.
        context.contentResolver.openInputStream(uri)?.use { input ->
            cachedFile.outputStream().use { output ->
                input.copyTo(output)
                output.flush()
            }
        } ?: return null
        return cachedFile
    }

}
