/*
 * Module-internal network error for an unreachable server, with an optional underlying cause.
 */
package me.gardavia.repository.backend.network

import me.gardavia.repository.backend.exceptions.NetworkException

internal class ServerUnavailableException(msg: String, cause: Throwable? = null) :
        NetworkException(msg, cause)
