/*
 * Supplies the current auth data, which may be absent, and maps given auth data to a numeric key
 * handle.
 */
package me.gardavia.db.auth

import me.gardavia.domain.auth.AuthData

interface AuthKeyProvider {
    fun getAuth(): AuthData?
    fun toKeyHandle(auth: AuthData): Long
}
