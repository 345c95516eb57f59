/*
 * Queries the media store once per getUris call, reads the DATA column row by row, and returns the
 * paths in the cursor's order.
 */
package ru.tinkoff.core.photopicker.provider

import android.content.Context
import android.provider.MediaStore

/**
 * The device's photos (paths of the media store's images, newest first), only of the allowed MIME
 * types when any are given.
 */
class GalleryUriProvider(
    private val context: Context,
    private val allowedImageTypes: List<String>?
) {
    fun getUris(): List<String> {
        val types = allowedImageTypes.orEmpty()
        // Builds one placeholder per type, joined by OR. Two types give "MIME_TYPE = ? OR
        // MIME_TYPE = ?", with the types bound as the arguments. A null or empty list applies no
        // filter.
        val selection = if (types.isEmpty()) null
        else types.joinToString(" OR ") { "${MediaStore.Images.Media.MIME_TYPE} = ?" }
        // A null cursor returns an empty list.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            selection,
            if (types.isEmpty()) null else types.toTypedArray(),
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        ) ?: return emptyList()
        // use closes the cursor even if reading throws.
        return cursor.use {
            val paths = ArrayList<String>()
            val column = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (it.moveToNext()) {
                // Rows whose path is null are skipped.
                it.getString(column)?.let(paths::add)
            }
            paths
        }
    }
}
