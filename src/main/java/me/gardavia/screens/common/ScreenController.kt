/*
 * Declares a refresh action and an isActive flag for implementers.
 */
package me.gardavia.screens.common

interface ScreenController {

    fun refresh()

    val isActive: Boolean
}
