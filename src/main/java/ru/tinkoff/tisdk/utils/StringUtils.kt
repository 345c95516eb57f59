/*
 * Null-tolerant string checks and conversions, plus a per-character mapping that either swaps
 * characters for counterparts or deletes them.
 */
package ru.tinkoff.tisdk.utils

internal fun equals(str1: String?, str2: String?): Boolean = str1 == str2

internal fun isEmpty(str: String?): Boolean = str == null || str.isEmpty()

internal fun isNotBlank(str: String?): Boolean = !(str == null || str.isBlank())

internal fun isNotEmpty(str: String?): Boolean = !(str == null || str.isEmpty())

/**
 * Replaces every character of [searchChars] found in the string with the character at the same
 * position in [replaceChars]; characters without a counterpart are removed.
 */
internal fun String.replaceChars(searchChars: String, replaceChars: String): String {
    if (isEmpty(this) || isEmpty(searchChars)) {
        return this
    }
    val replaceCharsLength = replaceChars.length
    val strLength = length
    val buf = StringBuilder(strLength)
    var modified = false
    forEach { ch ->
        val index = searchChars.indexOf(ch)
        if (index >= 0) {
            modified = true
            // Matches beyond the end of replaceChars are dropped, so "abc".replaceChars("ab", "x")
            // gives "xc".
            if (index < replaceCharsLength) {
                buf.append(replaceChars[index])
            }
        } else {
            buf.append(ch)
        }
    }
    // With no matches, the receiver itself is returned rather than a copy.
    return if (modified) buf.toString() else this
}

/**
 * If value does not occur, the whole str comes back unchanged.
 */
internal fun substringAfter(str: String?, value: String): String? = str?.substringAfter(value, str)

/**
 * An empty string becomes null, while null stays null.
 */
internal fun switchToNullIfEmpty(str: String?): String? = str?.takeIf { !str.isEmpty() }
