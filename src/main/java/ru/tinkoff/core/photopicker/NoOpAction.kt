/*
 * Shared no-argument action whose invocation does nothing, for places that require an action
 * value.
 */
package ru.tinkoff.core.photopicker

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
