/*
 * String helpers for random character order and word capitalization.
 */
package me.gardavia.helpers

import java.util.Locale

fun String.shuffle(): String = asSequence().shuffled().joinToString("")

/**
 * Uses the default locale, so "hELLO" becomes "Hello".
 */
fun String.capitalizeWord(): String {
    if (isEmpty())
        return this

    var first = substring(0, 1).uppercase(Locale.getDefault())
    if (length > 1)
        first += substring(1).lowercase(Locale.getDefault())

    return first
}
