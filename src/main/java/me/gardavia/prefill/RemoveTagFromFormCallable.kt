/*
 * Callable that removes the paper tagName from each field of a prefilled tag, then picks the
 * Completable to return.
 */
package me.gardavia.prefill

import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class RemoveTagFromFormCallable(private val owner: PrefillTagSaver, private val tag: PrefilledTag, private val tagName: String) : Callable<CompletableSource> {
    override fun call(): CompletableSource {
       return  tag.let {
            // Keep track of papers from which the fields will become orphaned after this param removal
            val removedFields = mutableSetOf<PrefilledField>()

            // The field sets are changed when call runs, not when the returned Completable is
            // subscribed.
            it.fields.forEach { field ->
                field.papersIds.remove(tagName)
                if (field.papersIds.isEmpty()) {
                    removedFields.add(field)
                }
            }
            // If every field is left without paper ids, including when there are no fields, the
            // whole tag is removed.
            if (removedFields.size == it.fields.size) {
                owner.removeTag(it)
            }
            else {
                owner.attachTagToPaper(it.tag, tagName).andThen(owner.saveFields(it.fields)).andThen(owner.removeTags(removedFields))
            }
        }
    }
}
