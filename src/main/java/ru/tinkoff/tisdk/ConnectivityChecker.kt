package ru.tinkoff.tisdk

/**
 * Tells whether the device is online, so a step that needs the gateway fails early when it is not.
 */
interface ConnectivityChecker {
    val isConnectionAvailable: Boolean
}
