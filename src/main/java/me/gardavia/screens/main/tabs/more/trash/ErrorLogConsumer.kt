package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

/**
 * Hands the error and its message to b_2.a, then shows the message as the UI state.
 */
internal class ErrorLogConsumer(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        b_2.a(throwable, throwable.message)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
