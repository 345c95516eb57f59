package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

/**
 * Лямбда-выражение показа состояния загрузки
 *
 */
internal class ShowProgressConsumer<T>(private val presenter: SettingsViewModel) : Consumer<Disposable> {

    /**
     * Обработка принимаемого события
     *
     * @param disposable Подписка
     */
    override fun accept(disposable: Disposable) {
        // The argument is not used; every call switches the screen into the loading state.
        presenter.setState(UiState.ofLoading(true))
    }
}
