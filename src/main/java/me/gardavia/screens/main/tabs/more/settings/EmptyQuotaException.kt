/*
 * Unchecked exception subclass that adds no message, cause or fields.
 */
package me.gardavia.screens.main.tabs.more.settings

class EmptyQuotaException : RuntimeException()
