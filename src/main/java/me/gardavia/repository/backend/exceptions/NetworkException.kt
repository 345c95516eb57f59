/*
 * Base exception for network failures, with an optional message and cause.
 */
package me.gardavia.repository.backend.exceptions

open class NetworkException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
