/*
 * Serves blobs through a content provider. The content URI carries the stored file name as its
 * last path segment and a display label as a query parameter. On open or query, the blob is read
 * from BlobRepository into a FileCache file. That file is kept as the single cached file and
 * reused while later requests name the same file. Only URIs matching the single-segment pattern
 * registered in onCreate are served; insert, update and delete do nothing.
 */
package me.gardavia.repository.local.files.blob

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import me.gardavia.data.files.FileCache
import java.io.File
import java.io.FileNotFoundException
import timber.log.Timber

/**
 * Provides decrypted files.
 *
 * Usage: ImageFileProvider.buildUri(fileName, fileLabel)
 */
class ImageFileProvider : ContentProvider() {

    private lateinit var uriMatcher: UriMatcher
    /**
     * Only one decoded file is kept, and a request for a different name replaces it.
     */
    private var cachedFile: File? = null

    private val fileCache: FileCache by lazy(LazyThreadSafetyMode.NONE, BlobFileStoreProvider(this))

    private val blobStore: BlobRepository by lazy(LazyThreadSafetyMode.NONE, BlobRepositoryProvider(this))


    /**
     * Returns true if decoded file is available in cache, false otherwise
     */
    private fun ensureFileLoaded(uri: Uri): Boolean {
        val inputFileName = uri.lastPathSegment ?: return false
        if (cachedFile != null && cachedFile?.name == inputFileName) {
            //file is available
            return true
        } else {
            //load new file
            cachedFile = decryptToTempFile(inputFileName)
            return cachedFile != null
        }
    }

    private fun throwUnsupportedUri(uri: Uri): Nothing {
        throw FileNotFoundException("Unsupported uri: $uri")
    }

    override fun getStreamTypes(uri: Uri, mimeTypeFilter: String): Array<String>? {
        val sourceFileName = uri.lastPathSegment ?: return null
        // Code 1 is the only match registered in onCreate; any other URI gets no stream types.
        if (uriMatcher.match(uri) != 1) {
            return null
        }
        return BlobNameUtils.getMimeTypeFromName(sourceFileName)?.let { arrayOf(it) }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? {
        val sourceFileName = uri.lastPathSegment ?: return null
        return if (uriMatcher.match(uri) == 1) {
            BlobNameUtils.getMimeTypeFromName(sourceFileName)
        } else null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun onCreate(): Boolean {
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        // The * pattern matches exactly one path segment, which is the form buildUri produces.
        uriMatcher.addURI("me.gardavia.util.imagefileprovider", "*", 1)
        return true
    }

    /**
     * Synchronized together with query because both read and replace cachedFile.
     */
    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (uriMatcher.match(uri) != 1) {
            throwUnsupportedUri(uri)
        }
        if (!ensureFileLoaded(uri)) {
            throwUnsupportedUri(uri)
        }
        // The file is opened read-only, whatever mode the caller asked for.
        return ParcelFileDescriptor.open(cachedFile, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        if (uriMatcher.match(uri) != 1) {
            return null
        }
        if (ensureFileLoaded(uri)) {
            // The label set by buildUri becomes DISPLAY_NAME; it is null when the parameter is
            // absent.
            val filename = uri.getQueryParameter("gardaviaFileLabel")
            val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            // SIZE is the byte length of the decrypted file, not of the stored blob.
            cursor.addRow(arrayOf<Any?>(filename, cachedFile!!.length()))
            return cursor
        }
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        fun buildUri(fileName: String, fileLabel: String): Uri {
            return Uri
                    .parse("content://me.gardavia.util.imagefileprovider/$fileName")
                    .buildUpon()
                    .appendQueryParameter("gardaviaFileLabel", fileLabel)
                    .build()
        }
    }

    // returns the decrypted File or null
    private fun decryptToTempFile(encryptedName: String): File? {
        // If FileCache gives no target file, nothing is read.
        val result = fileCache.getFile(encryptedName) ?: return null
        try {
            val blob = blobStore.readFileBytes(encryptedName)
            // A null read throws here and is handled by the catch like any other failure.
            result.writeBytes(blob!!)
            return result
        } catch (e: Exception) {
            Timber.d("decryptAndSaveToTempFile() failed $e")
        }
        // A file left behind by a failed write is deleted, so no partial file remains.
        result.delete()
        return null
    }
}
