package me.gardavia.screens.main.accounts.all

import e.b.c.f_2
import me.gardavia.screens.common.UiState
import o.a.b_2

class ErrorConsumer(private val viewModel: MainPresenter) : f_2<Throwable> {
    override fun accept(error: Throwable) {
        b_2.b(error)
        // Logs first, then puts the message, which can be null, into the UI state.
        viewModel.setState(UiState.format(error.message))
    }
}
