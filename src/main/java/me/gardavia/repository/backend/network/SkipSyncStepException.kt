/*
 * Sync error whose message and code are both optional and default to null.
 */
package me.gardavia.repository.backend.network

class SkipSyncStepException(
        errorMessage: String? = null,
        errorCode: String? = null
) : SyncException(errorMessage, errorCode)
