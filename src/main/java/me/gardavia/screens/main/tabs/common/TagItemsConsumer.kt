/*
 * Wraps each prefill tag in a TagWrapper flagged true, in order, and publishes the list to the
 * presenter's tagItems; an empty input publishes an empty list.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag
import me.gardavia.screens.main.tabs.common.tags.TagWrapper

internal class TagItemsConsumer(
    private val presenter: ModifyPaperViewModel
) : Consumer<List<Tag>> {

    override fun accept(tags: List<Tag>) {
        presenter.tagItems.value = tags.map { TagWrapper(it, true) }
    }
}
