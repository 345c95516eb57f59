/*
 * Rx Action that merges new field values into a prefilled tag for the paper tagName, refills
 * papers whose stored values changed, renames the tag if needed and saves the fields.
 */
package me.gardavia.prefill

import io.reactivex.functions.Action

internal class SaveTagAction(private val owner: PrefillTagSaver, private val tagName: String, private val country: String, private val tagState: PrefilledTag, private val values: Map<String, String>, private val newTag: Tag) : Action {

    override fun run() {
        val clean = owner.resolveTag(tagName, country, tagState)
        val tag = clean.tag
        val existingFields = clean.fields.toMutableSet()
        val removedFields = mutableListOf<String>()
        values.forEach { (fieldName, fieldValue) ->
            var existing = existingFields.firstOrNull { it.field == fieldName }
            if (existing == null) {
                // New field
                existingFields.add(PrefilledField(fieldName, fieldValue, mutableSetOf(tagName), tagId = tag.uid, country = country))
            } else {
                if (existing.value != fieldValue) {
                    // Removing the old entry and adding the copy keeps the set from holding both
                    // the stale value and the new one.
                    existingFields -= existing
                    existing = existing.copy(value = fieldValue)
                    existingFields += existing
                    // Example: changing surname from Ivanov to Petrov, with paper ids {p1},
                    // collects p1 for refilling.
                    removedFields.addAll(existing.papersIds)
                }
                existing.papersIds += tagName
            }
        }
        if (removedFields.isNotEmpty()) {
            // Some fields changed -> we need to clean up the papers using the tag
            owner.updatePaperContent.fillDocuments(removedFields, values)
        }
        // saveTag is subscribed without being awaited.
        if (tag.name != newTag.name) {
            owner.saveTag(tag = tag.copy(name = newTag.name), paperUid = tagName, country = country).subscribe()
        }

        // All fields, changed or not, are saved by a subscription this action does not wait for.
        owner.saveFields(existingFields).subscribe()
    }
}
