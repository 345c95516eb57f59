/*
 * Derives the storage names and MIME types of blobs. A full blob is named from its uid and an
 * extension that MimeTypeMap gives for its content type. Its previews share the base name, carry a
 * square size suffix and always end in ".jpeg". For a requested size, the smallest preview whose
 * side covers the larger dimension is chosen; if none is large enough, the plain name is used.
 */
package me.gardavia.repository.local.files.blob

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.LightBlob
import me.gardavia.helpers.Checks

object BlobNameUtils {
    /**
     * The enum order is Small then Large, giving 300 then 600, and findFileNameForSize relies on
     * this rising order to pick the smallest fit.
     */
    val sizes = PreviewSize.values().map { it.size }

    /**
     * For "a.jpeg" and ImageSize(250, 400): the larger side is 400, so 600 is chosen and the
     * result is "a_600x600.jpeg". For ImageSize.defaultSize (2048), no preview fits and "a.jpeg"
     * comes back.
     */
    fun resolveFileName(fileNameBase: String, imageSize: ImageSize?): String {
        return (if (imageSize != null) {
            findFileNameForSize(fileNameBase, imageSize)
        } else null)
            ?: fileNameBase
    }

    fun getMimeType(extension: String): String? = MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(extension)

    /**
     * Falls back to "jpeg" when MimeTypeMap knows no extension for the type.
     */
    fun getExtension(contentType: String): String = MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(contentType) ?: "jpeg"

    /**
     * Expects a dot in the name; the source extension is dropped, so "x.png" with 300 becomes
     * "x_300x300.jpeg".
     */
    fun sizedFileName(fileNameWithExtension: String, size: Int): String {
        val nameBase = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."))
        return "${nameBase}_${size}x${size}.jpeg"
    }

    fun getMimeTypeFromName(fileName: String): String? {
        // A name with no dot passes the whole string as its extension.
        return getMimeType(fileName.substringAfterLast("."))
    }

    /**
     * Returns null when the query gives no cursor, the display-name column is absent or the cursor
     * is empty.
     */
    fun getDisplayName(context: Context, uri: Uri): String? {
        return context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index == -1 || !cursor.moveToFirst()) return@use null
                return@use cursor.getString(index)
            }
    }

    fun findFileNameForSize(fileNameBase: String, imageSize: ImageSize): String? {
        val maxDimen = maxOf(imageSize.width, imageSize.height)
        Checks.checkArgument(!TextUtils.isEmpty(fileNameBase) && fileNameBase.indexOf('.') != -1)
        return sizes.find { it >= maxDimen }
            ?.let { sizedFileName(fileNameBase, it) }

    }

    /**
     * Tries the resolver's type first, then the extension at the end of the URI text, then
     * "image/jpeg".
     */
    fun getMimeTypeOfUri(context: Context, uri: Uri): String = context.contentResolver.getType(uri)
        ?: getMimeTypeFromName(uri.toString())
        ?: "image/jpeg"

    fun buildFileName(uid: String, contentType: String): String {
        val extension = getExtension(contentType)
        val withExtension = "$uid.$extension"
        // MimeTypeMap may map "image/jpeg" to "jpg", so the name is normalised: uid "u1" gives
        // "u1.jpeg".
        return if (withExtension.endsWith(".jpg")) withExtension.replaceAfterLast(".", "jpeg") else withExtension
    }

    @JvmStatic
    fun getBlobFileName(blob: LocalBlob) = buildFileName(blob.uid, blob.contentType)
    fun getSyncBlobFileName(blob: LightBlob) = buildFileName(blob.uid, blob.contentType)

    enum class PreviewSize(val size: Int) {
        Small(300),
        Large(600)
    }

    /**
     * Like sizedFileName, this needs a dot in the name.
     */
    fun stripExtension(fileName: String) = fileName.substring(0, fileName.lastIndexOf("."))
}
