package me.gardavia.screens.main.tabs.more.settings

import e.b.b.c_2
import e.b.c.f_2
import me.gardavia.screens.common.UiState

/**
 * Лямбда-выражение показа состояния загрузки
 *
 */
internal class ShowProgressConsumer<T>(private val presenter: SettingsViewModel) : f_2<c_2> {

    /**
     * Обработка принимаемого события
     *
     * @param disposable Подписка
     */
    override fun accept(disposable: c_2) {
        // The argument is not used; every call switches the screen into the loading state.
        presenter.setState(UiState.ofLoading(true))
    }
}
