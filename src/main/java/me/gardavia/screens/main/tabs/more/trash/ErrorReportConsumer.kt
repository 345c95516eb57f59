package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Passes the error and its message to Timber.d, then sets the message as the UI state. A null message
 * is passed through as is.
 */
internal class ErrorReportConsumer internal constructor(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Timber.d(throwable, throwable.message)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
