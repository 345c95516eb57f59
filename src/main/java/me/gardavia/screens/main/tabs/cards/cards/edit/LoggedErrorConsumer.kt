package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

class LoggedErrorConsumer<T>(private val presenter: CardEditViewModel) : Consumer<Throwable> {
    /**
     * Same steps as LoggingMessageConsumer: Timber.e, then formatted message as state.
     */
    override fun accept(t: Throwable) {
        Timber.e(t)
        presenter.setState(UiState.ofMessage(t.message))
    }
}
