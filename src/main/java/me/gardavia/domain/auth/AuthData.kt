/*
 * Record pairing an id with old and current sessions and a pin hash.
 */
package me.gardavia.domain.auth

data class AuthData(
        var id: Long = 0,
        val oldSession: String,
        val actualSession: String? = null,
        val pinHash: String)
{
    companion object
}
