package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.Function
import me.gardavia.prefill.PrefilledField

class GroupByTypeFunction : Function<List<PrefilledField>, Map<String, List<PrefilledField>>> {

    /**
     * Keys are tagId values, which TagItemsConsumer looks up by Tag.uid. Groups keep
     * first-appearance order.
     */
    override fun apply(it: List<PrefilledField>): Map<String, List<PrefilledField>> {
        return it.groupBy { it.tagId }
    }
}
