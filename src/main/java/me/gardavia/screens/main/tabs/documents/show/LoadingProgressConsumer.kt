/*
 * Ignores the emitted Long's value. It stores the current time in the shared LongRef that
 * DocumentLoadConsumer reads, then sets the progress state.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class LoadingProgressConsumer(
    private val viewModel: ShowDocumentViewModel,
    private val startTimeRef: Ref.LongRef
) :
    Consumer<Long> {
    override fun accept(t: Long) {
        startTimeRef.element = System.currentTimeMillis()
        viewModel.stateLiveData.value = ContentState.PROGRESS
    }
}
