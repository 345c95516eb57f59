package me.gardavia.repository.local.files.blob.processor

import android.graphics.Bitmap
import jncryptor.CryptorException
import me.gardavia.repository.local.files.blob.ImageSize
import java.io.IOException

/**
 * Controls the way of data processing before attaching. Also controls decoding of blob to
 * bitmap, that can be used for preview/thumbnail rendering.
 */
interface BlobProcessor {
    /**
     * Ensures that [rawContent] can be used by the application. The scenario can be different for
     * each blob type, depending on the data, so we can not implement universal rules for scaling
     * and decoding data. It is on the implementation's side to decide which action should be
     * performed (if any) and when to stop.
     *
     * @param rawContent raw data that should be prepared for attaching.
     * @return processed data that can be used by application.
     *
     * @throws BlobSizeLimitExceededException if blob data can not be processed by some reason.
     */
    fun scaleToLimit(rawContent: ByteArray, rotation: Int): ByteArray

    /**
     * Decodes blob data to bitmap for thumbnail rendering, using proper sampling size.
     *
     * @param rawData raw blob data that should be decoded for thumbnail
     * @param minSize minimal required bitmap size to approximate proper sampling size and use
     *                smaller bitmap for thumbnail.
     * @param maxSize maximum sampling size that can be used in computing proper preview size.
     *
     * @return bitmap, decoded from raw data using proper sample size.
     *
     * @throws IOException if blob can not be decoded using stated size or subsampling.
     */
    @Throws(IOException::class, CryptorException::class)
    fun decodeBitmap(rawData: ByteArray, minSize: ImageSize?, maxSize: ImageSize, rotation: Int): Bitmap

    /**
     * Prepares [rawContent] without size limiting, applying [rotation] where the blob type
     * supports it.
     */
    fun normalize(rawContent: ByteArray, rotation: Int): ByteArray
}
