/*
 * A java.util.Date subclass that stores its construction time in its own millis field, defaulting
 * to the current time. Equality and hashing are based on that field, and printing delegates to
 * DateFormats.
 */
package me.gardavia.documents.dates

import java.util.Date
import me.gardavia.provider.singleton.DateFormats

class MillisDate  @JvmOverloads constructor(private val millis: Long = System.currentTimeMillis()) : Date(millis) {

    @JvmOverloads constructor(date: Date) : this(date.time) {}

    override fun equals(other: Any?): Boolean {
        // Only another MillisDate with the same millis counts as equal.
        return this === other || other is MillisDate && millis == other.millis
    }

    override fun hashCode(): Int {
        // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
        return (millis xor (millis ushr 32)).toInt()
    }

    override fun toString(): String {
        return DateFormats.format(this)
    }
}
