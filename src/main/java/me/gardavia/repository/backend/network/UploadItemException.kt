/*
 * Sync error with only an optional message, so its code stays null.
 */
package me.gardavia.repository.backend.network

class UploadItemException(errorMessage: String? = null) : SyncException(
        errorMessage
)
