package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Hands the error and its message to Timber.e, then shows the message as the UI state.
 */
internal class ErrorLogConsumer(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, throwable.message)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
