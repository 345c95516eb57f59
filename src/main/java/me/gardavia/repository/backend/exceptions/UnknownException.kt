/*
 * Network failure created from a message only, without a cause.
 */
package me.gardavia.repository.backend.exceptions

class UnknownException(msg: String) : NetworkException(msg)
