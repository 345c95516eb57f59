package me.gardavia.screens.main.tabs.more.settings

import e.b.c.f_2
import me.gardavia.screens.common.UiState
import o.a.b_2

/**
 * Лямбда-выражение для обработки ошибок
 *
 */
class ErrorMessageConsumer<T>(private val presenter: SettingsViewModel) : f_2<Throwable> {

    /**
     * Обработка принимаемого события
     *
     * @param e Принимаемая ошибка
     */
    override fun accept(e: Throwable) {
        // This runs before the state change; a null message is passed on unchanged.
        b_2.b(e)
        presenter.setState(UiState.ofMessage(e.message))
    }
}
