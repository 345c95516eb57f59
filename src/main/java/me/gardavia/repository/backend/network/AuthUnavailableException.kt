package me.gardavia.repository.backend.network

import me.gardavia.repository.backend.exceptions.TinkoffApiException

/**
 * Being a data class, two instances with equal msg and errorCode compare equal.
 */
internal data class AuthUnavailableException(
        val msg: String,
        val errorCode: String?
) : TinkoffApiException(msg, errorCode)
