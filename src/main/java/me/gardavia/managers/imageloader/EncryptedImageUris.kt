/*
 * Builds and parses encrypted_image URIs whose first path segment is the blob file name and whose
 * second is the orientation number. EncryptedImageRequestHandler checks these URIs with
 * isEncryptedUri and splits them with the segment getters.
 */
package me.gardavia.managers.imageloader

import android.net.Uri

import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.repository.local.files.blob.BlobNameUtils

class EncryptedImageUris {

    companion object EncryptedUriHelper {

        fun buildUri(localBlob: LocalBlob): Uri =
                Uri.Builder().scheme("encrypted_image")
                        .appendPath(BlobNameUtils.getBlobFileName(localBlob))
                        .appendPath(localBlob.orientation.toString())
                        .build()


        fun getFirstSegment(uri: Uri): String? {
            val pathSeg = uri.pathSegments
            // Both getters return null instead of throwing when the URI has too few path segments.
            if (pathSeg.size > 0) {
                return pathSeg[0]
            }
            return null
        }


        fun getSecondSegment(uri: Uri): String? {
            val pathSeg = uri.pathSegments
            if (pathSeg.size > 1) {
                return pathSeg[1]
            }
            return null
        }

        fun isEncryptedUri(uri: Uri): Boolean {
            return "encrypted_image" == uri.scheme
        }

    }

}
