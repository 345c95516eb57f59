/*
 * A shared no-op () -> Unit, used as loadFilterTag's default action.
 */
package me.gardavia.screens.main

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
