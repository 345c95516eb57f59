/*
 * Tells JPEG or PNG image types and PDF apart with MimeTypeFilter; a null type matches none of
 * them.
 */
package me.gardavia.repository.local.files.blob

import androidx.core.content.MimeTypeFilter

object MimeTypes {
    val imageTypes = listOf("image/jpeg", "image/png")

    fun isImageType(contentType: String?) = imageTypes.any { MimeTypeFilter.matches(contentType, it) }

    fun isPdfType(contentType: String?) = MimeTypeFilter.matches(contentType, "application/pdf")
}
