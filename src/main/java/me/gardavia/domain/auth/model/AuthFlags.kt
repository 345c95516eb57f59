/*
 * Immutable holder of two boolean flags exposed through getter methods.
 */
package me.gardavia.domain.auth.model

class AuthFlags(private val firstFlag: Boolean, private val secondFlag: Boolean) {
    fun getFirstFlag() = firstFlag
    fun getSecondFlag() = secondFlag
}
