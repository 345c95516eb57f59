/*
 * Handles a loaded document state. It ends a prior subscription, starts offer loading, publishes
 * the state and counts one display. It then switches to content once progress has shown for
 * DURATION, timed from the shared LongRef.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import me.gardavia.widget.CounterKind

internal class DocumentLoadConsumer(
    internal val viewModel: ShowDocumentViewModel,
    private val disposable: Disposable,
    private val startTimeRef: Ref.LongRef
) : Consumer<ShowDocumentViewModel.ShowDocumentState> {
    override fun accept(result: ShowDocumentViewModel.ShowDocumentState) {
        // Disposing first ends the subscription held here as soon as a result arrives.
        disposable.dispose()
        viewModel.addDisposable(
            viewModel.offersViewModel.loadOffer(
                result.document
            )
        )
        viewModel.documentData.value = result
        // flagged limits the Display count to the first state; later emissions skip it.
        if (!viewModel.flagged) {
            viewModel.trackDisplay(result.paper, CounterKind.Display)
            viewModel.flagged = true
        }
        // With no recorded start (0 or less), the screen state is left as it is.
        if (startTimeRef.element > 0L) {
            // Example: progress started at 1000 and the result arrives at 1300, so transTime is
            // 300. If DURATION were 500, a 200 ms timer follows.
            val transTime = System.currentTimeMillis() - startTimeRef.element
            if (transTime > ShowDocumentViewModel.DURATION) {
                viewModel.stateLiveData.value = ContentState.CONTENT
            } else {
                // Keep the progress state on screen for the rest of DURATION before showing content
                viewModel.addDisposable(
                    Single.timer(
                        ShowDocumentViewModel.DURATION - transTime,
                        TimeUnit.MILLISECONDS
                    )
                        .observeOn(viewModel.schedulers.ui())
                        .doOnSuccess(ContentStateObserver(this))
                        .subscribe()
                )
            }
        }
    }
}
