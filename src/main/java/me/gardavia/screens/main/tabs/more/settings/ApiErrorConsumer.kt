package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.repository.backend.exceptions.TinkoffApiException
import timber.log.Timber

internal class ApiErrorConsumer(private val viewModel: SettingsViewModel) : Consumer<Throwable> {
    /**
     * Every error is passed to Timber.e. Only API exceptions of this type reach resultText.
     */
    override fun accept(t: Throwable) {
        Timber.e(t)
        if (t is TinkoffApiException) {
            viewModel.resultText.value = t.message
            // The null right after the message means the last value left in resultText is never
            // the message itself.
            viewModel.resultText.value = null
        }
    }
}
