/*
 * Sync error with the fixed code DataHasBeenCompleted and no message.
 */
package me.gardavia.repository.backend.network

class DataHasBeenCompletedException: SyncException(
        errorCode = "DataHasBeenCompleted"
)
