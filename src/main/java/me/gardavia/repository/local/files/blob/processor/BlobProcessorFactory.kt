/*
 * Picks a BlobProcessor by MIME type. Image types get ImageBlobProcessor, PDF types get
 * PdfBlobProcessor, and any other type makes createProcessor throw RuntimeException.
 */
package me.gardavia.repository.local.files.blob.processor

import android.content.Context
import me.gardavia.model.ConfigFacade
import me.gardavia.repository.local.files.blob.BlobNameUtils
import me.gardavia.repository.local.files.blob.MimeTypes

class BlobProcessorFactory(
    private val configInteractor: ConfigFacade,
    private val context: Context
) {

    fun createProcessor(blobMimeType: String?): BlobProcessor {
        return when {
            MimeTypes.isImageType(blobMimeType) -> ImageBlobProcessor(configInteractor)
            MimeTypes.isPdfType(blobMimeType) -> PdfBlobProcessor(context, configInteractor)
            else -> throw RuntimeException("Unknown blob processor: $blobMimeType")
        }
    }

    /**
     * The MIME type comes from the file name alone, so the name, not the bytes, decides which
     * processor is used.
     */
    fun createProcessorForFile(filename: String) : BlobProcessor {
        return createProcessor(BlobNameUtils.getMimeTypeFromName(filename))
    }
}
