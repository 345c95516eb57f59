/*
 * Network exception subtype built with a null message and null cause.
 */
package me.gardavia.repository.backend.exceptions

class UntrustedConnectionException protected constructor() : NetworkException(null, null)
