/*
 * Network failure that exposes an error message and code; the message is also the exception
 * message.
 */
package me.gardavia.repository.backend.exceptions

open class TinkoffApiException(
    val errorMessage: String?,
    val errorCode: String?
) : NetworkException(errorMessage)
