package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

/**
 * Passes the throwable to b_2.b first, then shows its formatted message as state.
 */
class ErrorMessageConsumer2<T>(private val presenter: CardEditViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        b_2.b(throwable)
        presenter.setState(UiState.ErrorFormatter.format(throwable.message))
    }
}
