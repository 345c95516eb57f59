package me.gardavia.accounts

import kotlin.collections.Grouping

/**
 * Exposes strings as a Kotlin Grouping keyed by the string itself, so eachCount over a, b, a gives
 * a=2 and b=1.
 */
class IterableAdapter(val source: Iterable<String>) : Grouping<String, String> {

  override fun keyOf(element: String) = element

  override fun sourceIterator() = source.iterator()
}
