package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Passes the throwable to Timber.e first, then shows its formatted message as state.
 */
class LoggingMessageConsumer<T>(private val presenter: CardEditViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        presenter.setState(UiState.ofMessage(throwable.message))
    }
}
