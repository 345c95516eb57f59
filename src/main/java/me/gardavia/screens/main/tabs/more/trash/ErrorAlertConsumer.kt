package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Hands the error to Timber.e and replaces the UI state with its message, which may be null.
 */
internal class ErrorAlertConsumer internal constructor(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        Timber.e(t)
        viewModel.setState(UiState.ofMessage(t.message))
    }
}
