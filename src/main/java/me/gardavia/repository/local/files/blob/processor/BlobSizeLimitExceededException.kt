package me.gardavia.repository.local.files.blob.processor

/**
 * Thrown by [BlobProcessor.scaleToLimit] when data could not be processed/scaled under acceptable
 * size limits.
 *
 */
class BlobSizeLimitExceededException(message: String) : RuntimeException(message)
