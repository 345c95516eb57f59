/*
 * Rx Function that asks the owner for a loaded prefilled tag whose linked fields match map, then
 * either saves fallbackTag with those values or, on a match, updates the relation to it.
 */
package me.gardavia.prefill

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class ResolveTagFunction(private val owner: PrefillTagSaver, private val map: Map<String, String>, private val name: String, private val fallbackTag: Tag, private val extra: String) : Function<List<PrefilledTag>, CompletableSource> {
    override fun apply(tags: List<PrefilledTag>): CompletableSource {
        val matchByLinkedFields = owner.findMatchingTag(tags, map)

        return if (matchByLinkedFields == null) {
            // Create a new tag with fields
            owner.saveTagWithPrefill(name, map, fallbackTag, extra)
        } else {
            owner.updateRelation(name, map, matchByLinkedFields, extra)
        }
    }
}
