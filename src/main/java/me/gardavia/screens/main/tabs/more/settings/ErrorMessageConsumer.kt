package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

/**
 * Лямбда-выражение для обработки ошибок
 *
 */
class ErrorMessageConsumer<T>(private val presenter: SettingsViewModel) : Consumer<Throwable> {

    /**
     * Обработка принимаемого события
     *
     * @param e Принимаемая ошибка
     */
    override fun accept(e: Throwable) {
        // This runs before the state change; a null message is passed on unchanged.
        Timber.e(e)
        presenter.setState(UiState.ofMessage(e.message))
    }
}
