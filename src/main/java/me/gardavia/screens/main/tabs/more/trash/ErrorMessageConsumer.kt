package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Hands the error to Timber.e, then shows its message as the UI state. The message may be null.
 */
internal class ErrorMessageConsumer(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
