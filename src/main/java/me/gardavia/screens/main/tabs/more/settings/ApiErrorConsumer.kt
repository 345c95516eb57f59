package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.repository.backend.exceptions.TinkoffApiException
import o.a.b_2

internal class ApiErrorConsumer(private val viewModel: SettingsViewModel) : Consumer<Throwable> {
    /**
     * Every error is passed to b_2.b. Only API exceptions of this type reach resultText.
     */
    override fun accept(t: Throwable) {
        b_2.b(t)
        if (t is TinkoffApiException) {
            viewModel.resultText.b(t.message)
            // The null right after the message means the last value left in resultText is never
            // the message itself.
            viewModel.resultText.b(null)
        }
    }
}
