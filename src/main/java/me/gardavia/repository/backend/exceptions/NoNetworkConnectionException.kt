/*
 * Network failure that carries only a message, with no cause.
 */
package me.gardavia.repository.backend.exceptions

class NoNetworkConnectionException(msg: String) : NetworkException(msg)
