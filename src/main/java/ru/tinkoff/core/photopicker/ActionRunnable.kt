/*
 * Adapts a Kotlin no-argument lambda into a Java Runnable, so running it simply invokes the
 * wrapped action.
 */
package ru.tinkoff.core.photopicker

internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
