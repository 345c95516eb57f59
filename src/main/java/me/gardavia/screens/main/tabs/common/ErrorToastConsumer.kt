package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

internal class ErrorToastConsumer<T>(
    private val presenter: ModifyPaperViewModel
) : Consumer<Throwable> {
    /**
     * Puts the throwable's message, which may be null, through ErrorFormatter into screen state,
     * then hands the throwable to b_2.b.
     */
    override fun accept(e: Throwable) {
        presenter.setState(UiState.ErrorFormatter.format(e.message))
        b_2.b(e)
    }
}
