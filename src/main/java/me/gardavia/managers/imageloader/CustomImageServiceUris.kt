/*
 * Encodes a service into a URI under a private scheme that holds only the service's first letter,
 * which ServiceIconRequestHandler detects and reads back to draw an icon.
 */
package me.gardavia.managers.imageloader

import android.net.Uri

class CustomImageServiceUris {

    companion object CustomUriHelper {

        private var scheme = "custom_image_service"

        fun buildUri(serviceName: String): Uri {
            // Blank names become "S"; otherwise only the first character is kept, e.g. "Mail"
            // gives "M".
            val uniqueName = (if (serviceName.isBlank()) "S" else serviceName.first().toString())
            return Uri.Builder()
                    .scheme(scheme)
                    .appendPath(uniqueName)
                    .build()
        }

        fun isCustomUri(uri: Uri): Boolean {
            return scheme == uri.scheme
        }

        fun getServiceName(uri: Uri): String {
            return uri.pathSegments[0]
        }
    }

}
