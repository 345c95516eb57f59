package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import me.gardavia.core.PaperSource
import timber.log.Timber

class ListErrorConsumer(
    private val viewModel: FillViewModel,
    private val documents: List<PaperSource>
) : Consumer<Throwable> {

    /**
     * Logs the error, then to handleError on the view model.
     */
    override fun accept(error: Throwable) {
        Timber.e(error)
        viewModel.handleError(error)
    }
}
