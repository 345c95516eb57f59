/*
 * Signals an internal authorization error, carrying its message as msg and an optional code.
 */
package me.gardavia.repository.backend.network

import me.gardavia.repository.backend.exceptions.TinkoffApiException

class AuthInternalErrorException(val msg: String, errorCode: String?):
        TinkoffApiException(msg, errorCode)
