package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

internal class ErrorMessageConsumer<T>(
    private val presenter: ModifyPaperViewModel
) : Consumer<Throwable> {
    /**
     * Puts the throwable's message, which may be null, through UiState.ofMessage into screen state,
     * then hands the throwable to Timber.e.
     */
    override fun accept(e: Throwable) {
        presenter.setState(UiState.UiStateFactory.ofMessage(e.message))
        Timber.e(e)
    }
}
