/*
 * Returns the first list element that is a T, or null when none matches.
 */
package ru.tinkoff.tisdk.ext

private inline fun <reified T> List<*>.firstIsInstanceOrNull(): T? {
    for (element in this) if (element is T) return element
    return null
}
