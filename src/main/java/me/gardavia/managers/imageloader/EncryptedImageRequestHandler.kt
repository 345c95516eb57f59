/*
 * Lets Picasso load images from encrypted local blobs. It accepts URIs built by
 * EncryptedImageUris, splits them into a blob file name and an orientation, and asks
 * BlobRepository for a decoded bitmap at the request's target size. Read and decryption failures
 * are logged, then rethrown with the URI in the message.
 */
package me.gardavia.managers.imageloader

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

import java.io.IOException

import jncryptor.CryptorException

import logging.core.Logger

import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.local.files.blob.ImageSize

/**
 * Request handler to read encrypted images from disk.
 * Scheme: encrypted_image
 * Format: blob_id/blob_orientation blob_id - name of the local blob file, orientation - image's orientation [Int]
 */
internal class EncryptedImageRequestHandler(private val blobStore: BlobRepository) : RequestHandler() {

    override fun canHandleRequest(data: Request): Boolean {
        return EncryptedImageUris.isEncryptedUri(data.uri)
    }

    @Throws(ResourceNotFoundException::class)
    override fun load(request: Request, flags: Int): RequestHandler.Result? {
        val uriHelper = EncryptedImageUris
        // The first path segment is the blob file name; a URI with no path segments is rejected
        // before storage is touched.
        val uri = uriHelper.getFirstSegment(request.uri)
                ?: throw IllegalStateException("Uri " + request.uri.toString() + "is invalid")
        // A missing orientation defaults to 0, while a non-numeric one throws
        // NumberFormatException here.
        val orientation = uriHelper.getSecondSegment(request.uri)?.toInt() ?: 0
        // Requests without a target size fall back to ImageSize.defaultSize.
        val imageSize = if (request.hasSize()) ImageSize(request.targetWidth, request.targetHeight) else ImageSize.defaultSize

        try {
            val bitmap = blobStore.loadBitmap(uri, imageSize, orientation)
            return RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK)
        } catch (e: IOException) {
            Logger.error(e)
            // IO failures become ResourceNotFoundException, an IOException subtype, so callers get
            // a not-found error naming the URI.
            throw ResourceNotFoundException("File with uri: " + request.uri.toString() + " not found;")
        } catch (e: CryptorException) {
            Logger.error(e)
            throw CryptorException("Cryptor error for uri " + request.uri.toString() + "; " + e.message)
        }
    }
}
