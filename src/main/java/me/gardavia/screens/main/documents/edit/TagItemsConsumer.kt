/*
 * Turns grouped prefilled fields into one PrefilledTag per requested tag and stores the set on the
 * presenter. A tag with no matching group gets an empty field set, so it is kept rather than
 * dropped.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Consumer
import me.gardavia.prefill.PrefilledField
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag

class TagItemsConsumer(private val presenter: DocumentEditPresenter,
                       private val tags: List<Tag>)
    : Consumer<Map<String, List<PrefilledField>>> {

    override fun accept(map: Map<String, List<PrefilledField>>) {
        val suggestions = tags.map {
            val fields = map.get(it.uid)?.toSet() ?: setOf()
            PrefilledTag(it, fields)
        }.toSet()
        presenter.usedPrefilledTags = suggestions
    }
}
