/*
 * Handles PDF blobs by passing their bytes through unchanged. scaleToLimit only checks the size
 * against the profile limit, normalize returns its input, and thumbnails come from
 * PdfThumbnailRenderer.
 */
package me.gardavia.repository.local.files.blob.processor

import android.content.Context
import android.graphics.Bitmap
import jncryptor.CryptorException
import me.gardavia.model.ConfigFacade
import me.gardavia.helpers.PdfThumbnailRenderer
import me.gardavia.repository.local.files.blob.ImageSize
import java.io.IOException

class PdfBlobProcessor(
    private val context: Context,
    private val configInteractor: ConfigFacade
) : BlobProcessor {

    /**
     * PDFs are never re-encoded and rotation is ignored. A file larger than the profile's
     * maxSizeBytes throws; otherwise the same array is returned.
     */
    override fun scaleToLimit(rawContent: ByteArray, rotation: Int): ByteArray {
        if (rawContent.size > configInteractor.profile.getMaxSizeBytes()) {
            throw BlobSizeLimitExceededException("Failed to attach PDF, file too big: ${rawContent.size}")
        }
        return rawContent
    }

    /**
     * minSize, maxSize and rotation are ignored, and the renderer gets only the context and the
     * raw bytes.
     */
    @Throws(IOException::class, CryptorException::class)
    override fun decodeBitmap(
        rawData: ByteArray,
        minSize: ImageSize?,
        maxSize: ImageSize,
        rotation: Int
    ): Bitmap = PdfThumbnailRenderer.renderPdfToBitmap(context, rawData)

    /**
     * Rotation is ignored and the same array is returned.
     */
    override fun normalize(rawContent: ByteArray, rotation: Int): ByteArray {
        return rawContent
    }
}
