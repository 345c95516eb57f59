package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

class LoggedErrorConsumer<T>(private val presenter: CardEditViewModel) : Consumer<Throwable> {
    /**
     * Same steps as ErrorMessageConsumer2: b_2.b, then formatted message as state.
     */
    override fun accept(t: Throwable) {
        b_2.b(t)
        presenter.setState(UiState.ErrorFormatter.format(t.message))
    }
}
