/*
 * Default transform for joining: an item's toString, or null when null.
 */
package me.gardavia.papers.source.impl

internal object ToStringMapper : (Any?) -> String? {
    override fun invoke(p1: Any?): String? {
        return p1?.toString()
    }
}
