package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

internal class FastAuthErrorConsumer(private val viewModel: GreetingViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        b_2.b(throwable)
        // Logs first, then shows the localized message, which can be null, as the UI state.
        viewModel.setState(UiState.ofMessage(throwable.localizedMessage))
    }
}
