/*
 * Turns image bytes into JPEG data and bitmaps. scaleToLimit decodes a subsampled, rotated bitmap
 * through decodeBitmap, then re-encodes it at falling JPEG quality until it fits the configured
 * byte limit. normalize re-encodes at full quality with rotation but no subsampling. decodeBitmap
 * first reads only the image bounds to pick a power-of-two sample size. Compression settings come
 * from the config facade and are read once, on first use.
 */
package me.gardavia.repository.local.files.blob.processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ImageCompressionConfig
import me.gardavia.repository.local.files.blob.ImageSize
import logging.core.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException

class ImageBlobProcessor(configInteractor: ConfigFacade) : BlobProcessor {

    private val imageSettings: ImageCompressionConfig by lazy { configInteractor.formSettings }

    @Throws(IOException::class)
    override fun scaleToLimit(rawContent: ByteArray, rotation: Int): ByteArray {
        val minSize = ImageSize(imageSettings.minSideSize)
        val bitmap = decodeBitmap(rawContent, minSize, ImageSize.defaultSize, rotation)
        val outputStream = ByteArrayOutputStream()
        // Config levels are fractions, and multiplying by 100 gives the 0–100 quality that
        // Bitmap.compress takes. For example, an initial level of 0.9 with a step of 0.1 and a
        // minimum of 0.5 tries 90, 80, 70, 60 and 50.
        var qualityLevel = (imageSettings.initialQualityLevel * 100f).toInt()
        val minQualityLevel = (imageSettings.minQualityLevel * 100f).toInt()
        val qualityLevelStep = (imageSettings.qualityLevelStep * 100f).toInt()
        while (qualityLevel >= minQualityLevel) {
            // Without the reset, each attempt's bytes would pile onto the previous ones and the
            // size check would be wrong.
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityLevel, outputStream)
            if (outputStream.size() <= imageSettings.maxImageSizeBytes) {
                // Only the encoded bytes leave the method, so the bitmap is recycled before
                // returning.
                bitmap.recycle()
                val content = outputStream.toByteArray()
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    Logger.logError(e)
                }
                return content
            }
            qualityLevel -= qualityLevelStep
        }
        bitmap.recycle()
        // Reaching here means that even the lowest allowed quality gave more than
        // maxImageSizeBytes.
        throw BlobSizeLimitExceededException("common_image_scale_error")
    }

    @Throws(IOException::class)
    override fun normalize(rawContent: ByteArray, rotation: Int): ByteArray {
        // Decodes at full resolution with no sample size, unlike decodeBitmap.
        val bitmap = BitmapFactory.decodeByteArray(rawContent, 0, rawContent.size)
            ?: throw IOException("ImageUtils.decodeByteArray - Error decoding bitmap. Bytes length = ${rawContent.size}")
        val result = rotate(bitmap, rotation)
        val outputStream = ByteArrayOutputStream()
        // Quality 100 with no size check, so the result may exceed maxImageSizeBytes.
        result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        result.recycle()
        return outputStream.toByteArray()
    }

    @Throws(IOException::class)
    override fun decodeBitmap(
        rawData: ByteArray,
        minSize: ImageSize?,
        maxSize: ImageSize,
        rotation: Int
    ): Bitmap {
        // When minSize is given, it and maxSize bound the sample size. When minSize is null,
        // ImageSize.defaultSize serves as both bounds.
        val sampleSize = minSize?.let { sampleSizeFor(rawData, it, maxSize) }
            ?: sampleSizeFor(rawData, ImageSize.defaultSize, ImageSize.defaultSize)

        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize

        // decodeByteArray returns null for data it cannot decode, and that case is turned into an
        // IOException.
        val decodedBitmap =
            BitmapFactory.decodeByteArray(rawData, 0, rawData.size, options)
                ?: throw IOException("ImageUtils.decodeByteArray - Error decoding bitmap. Bytes length = ${rawData.size}")
        return rotate(decodedBitmap, rotation)
    }

    /**
     * A rotation of 0 returns the same bitmap. Any other value creates a new, filtered bitmap
     * rotated by that many degrees.
     */
    private fun rotate(bitmap: Bitmap, rotation: Int): Bitmap {
        return if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else {
            bitmap
        }
    }

    private fun sampleSizeFor(rawData: ByteArray, minSize: ImageSize, maxSize: ImageSize): Int {
        // Get image size
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(rawData, 0, rawData.size, options)

        // Compute sampling size
        return computeSampleSize(minSize, options, maxSize)
    }

    private fun computeSampleSize(minSize: ImageSize, options: BitmapFactory.Options, maxSize: ImageSize): Int {
        val requiredWidth = minSize.width
        val requiredHeight = minSize.height

        val sourceWidth = options.outWidth.toLong()
        val sourceHeight = options.outHeight.toLong()

        // The target box is the smaller of maxSize and twice the required size.
        val maxPreviewWidth = Math.min(maxSize.width, 2 * requiredWidth).toLong()
        val maxPreviewHeight = Math.min(maxSize.height, 2 * requiredHeight).toLong()

        var subSampleFactor = 1
        var subSampledWidth = sourceWidth
        var subSampledHeight = sourceHeight
        // Example: a 4000x3000 source, a required size of 500x500 and a large maxSize give a
        // 1000x1000 box. The loop halves the source to 2000x1500 and then to 1000x750, and it
        // stops with factor 4.
        while (subSampledWidth > maxPreviewWidth || subSampledHeight > maxPreviewHeight) {
            subSampledWidth /= 2
            subSampledHeight /= 2
            subSampleFactor *= 2
        }
        return if (subSampleFactor < 1) 1 else subSampleFactor
    }
}
