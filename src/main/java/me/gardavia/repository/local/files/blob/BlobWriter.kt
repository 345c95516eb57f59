/*
 * Writes resized JPEG copies of an image or PDF blob into a FileStore, one file for each entry in
 * BlobNameUtils.sizes, named by BlobNameUtils.sizedFileName. A PDF is first rendered to a bitmap
 * and re-encoded as PNG, then goes through the same JPEG path.
 */
package me.gardavia.repository.local.files.blob

import android.content.Context
import android.graphics.Bitmap
import me.gardavia.helpers.PdfThumbnailRenderer
import me.gardavia.data.files.FileStore
import me.gardavia.repository.local.files.blob.processor.ImageBlobProcessor
import java.io.ByteArrayOutputStream

class BlobWriter(private val context: Context,
                 private val imageProcessor: ImageBlobProcessor) {

    private fun writeScaledJpegs(bytes: ByteArray, storageFileName: String, fileStore: FileStore) {
        for (size in BlobNameUtils.sizes) {
            // Each size decodes the original bytes afresh, so only one bitmap is held at a time.
            val originalImage = imageProcessor.decodeBitmap(bytes, ImageSize(size), ImageSize.defaultSize, 0)
            val bos = ByteArrayOutputStream().apply {
                originalImage.compress(Bitmap.CompressFormat.JPEG, 95, this)
            }
            // Recycled right after compressing, which frees the bitmap memory before the next size
            // is decoded.
            originalImage.recycle()
            val processedImageBytes = bos.toByteArray()
            bos.close()
            val fn = BlobNameUtils.sizedFileName(storageFileName, size)
            fileStore.writeFile(fn, processedImageBytes)
        }
    }

    private fun writePdfPreview(bytes: ByteArray, storageFileName: String, fileStore: FileStore) {
        val originalImage = PdfThumbnailRenderer.renderPdfToBitmap(context, bytes)
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the only lossy step is the later JPEG pass.
        originalImage.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val byteArray = bos.toByteArray()
        originalImage.recycle()
        writeScaledJpegs(byteArray, storageFileName, fileStore)
    }


    fun store(blobBytes: ByteArray,
              storageFileName: String,
              fileStore: FileStore) {
        val mime = BlobNameUtils.getMimeTypeFromName(storageFileName)
        // A null mime type, or any type other than PDF, falls through to the JPEG path.
        if (mime == "application/pdf") {
            writePdfPreview(blobBytes, storageFileName, fileStore)
        } else {
            writeScaledJpegs(blobBytes, storageFileName, fileStore)
        }
    }

    private companion object
}
