/*
 * Picasso request transformer that appends the PDF badge transformation to requests whose URI's
 * first segment names a PDF blob.
 */
package me.gardavia.helpers

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import me.gardavia.h.context.PdfBadgeTransformation
import me.gardavia.managers.imageloader.EncryptedImageUris
import me.gardavia.repository.local.files.blob.BlobNameUtils

class BadgeRequestTransformer(private val pdfBadge: PdfBadgeTransformation) : Picasso.RequestTransformer {

    /**
     * A request with no URI, a non-PDF MIME type or an existing NoOpTransformation is returned
     * unchanged.
     */
    override fun transformRequest(request: Request): Request = request.uri
        ?.let { EncryptedImageUris.getFirstSegment(it) ?: "" }
        ?.let { BlobNameUtils.getMimeTypeFromName(it) }
        ?.takeIf { it == "application/pdf" }
        ?.takeIf { request.transformations.none { it is PdfBadgeTransformation.NoOpTransformation } }
        ?.let { request.buildUpon().transform(pdfBadge).build() }
        ?: request
}
