/*
 * Singleton no-argument function whose invocation does nothing, for places requiring a callback.
 */
package me.gardavia.domain.auth

object EmptyFunction : () -> Unit {
    override fun invoke() { }
}
