/*
 * Network exception subtype that passes a null message and cause to its parent.
 */
package me.gardavia.repository.backend.exceptions

class ServiceUnavailableException protected constructor() : NetworkException(null, null)
