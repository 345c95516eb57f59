package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import o.a.b_2

/**
 * Passes the error and its message to b_2.a, then sets the message as the UI state. A null message
 * is passed through as is.
 */
internal class ErrorReportConsumer internal constructor(private val viewModel: RecyclerBinViewModel) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        b_2.a(throwable, throwable.message)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
