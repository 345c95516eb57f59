/*
 * IllegalStateException subtype that carries only the given message.
 */
package me.gardavia.domain.auth

class SessionUnavailableException(msg: String) : IllegalStateException(msg)
