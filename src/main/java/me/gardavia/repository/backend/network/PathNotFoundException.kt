package me.gardavia.repository.backend.network

/**
 * Keeps the method and path for reporting; the error code is always "PathNotFound".
 */
internal class PathNotFoundException(
        val method: String,
        val path: String? = null,
        errorMessage: String? = null
) : SyncException(errorMessage = errorMessage, errorCode = "PathNotFound")
