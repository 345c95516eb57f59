/*
 * Module-internal error for unavailable authorization that carries its message as msg and an
 * optional code.
 */
package me.gardavia.repository.backend.network

import me.gardavia.repository.backend.exceptions.TinkoffApiException

internal class AuthUnavailableException(
        val msg: String,
        errorCode: String?
) : TinkoffApiException(msg, errorCode)
