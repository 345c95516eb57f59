/*
 * Open base for sync errors, with message and code defaulting to null, passed to the shared API
 * exception.
 */
package me.gardavia.repository.backend.network

import me.gardavia.repository.backend.exceptions.TinkoffApiException

open class SyncException(
        errorMessage: String? = null,
        errorCode: String? = null
) : TinkoffApiException(errorMessage, errorCode)
