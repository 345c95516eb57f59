/*
 * Routes errors from Rx streams: TinkoffApiException messages go to resultText, any other error
 * becomes a message UI state, and every error is logged.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.repository.backend.exceptions.TinkoffApiException
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Лямбда-выражение для обработки ошибок
 *
 */
internal class ErrorHandlingConsumer<T>(private val presenter: SettingsViewModel) : Consumer<Throwable> {

    /**
     * Обработка принимаемого события
     *
     * @param e Принимаемая ошибка
     */
    override fun accept(e: Throwable) {

        if (e is TinkoffApiException) {
            presenter.resultText.value = e.message
            // Cleared straight after being set, so resultText does not keep holding the message.
            presenter.resultText.value = null
        } else {
            presenter.setState(UiState.ofMessage(e.message))
        }
        Timber.e(e)
    }
}
