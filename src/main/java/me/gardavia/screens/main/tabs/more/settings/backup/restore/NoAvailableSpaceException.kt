/*
 * Declares an exception type that has no message, cause or fields of its own.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

class NoAvailableSpaceException : Exception()
