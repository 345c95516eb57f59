/*
 * Unchecked exception that carries no message and no cause.
 */
package me.gardavia.screens.import_attachment

class LimitReachedException : RuntimeException()
