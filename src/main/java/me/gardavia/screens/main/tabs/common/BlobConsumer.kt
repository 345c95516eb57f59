/*
 * Stores each emitted value in the presenter's selectedBlob after casting it to LocalBlob.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.model.LocalBlob

internal class BlobConsumer(
    private val presenter: ModifyPaperViewModel
) : Consumer<Any> {
    override fun accept(any: Any?) {
        // A null or any value of another type makes this cast throw.
        presenter.selectedBlob.value = any as LocalBlob
    }
}
