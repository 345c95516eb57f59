package me.gardavia.screens.main.tabs.more.settings

import e.b.c.f_2
import me.gardavia.injection.scan.Flag
import me.gardavia.screens.common.UiState

/**
 * Лямбда-выражение для обработки результата
 *
 */
internal class SyncResultConsumer2<T>(private val presenter: SettingsViewModel) : f_2<Flag> {

    /**
     * Обработка принимаемого события
     *
     * @param flag Принимаемый флаг
     */
    override fun accept(flag: Flag) {
        // Inverted: a disabled flag means the profile is reported as released.
        presenter.mProfileReleased.b(!flag.isEnabled)
        // Loading is cleared only after the result has been published.
        presenter.setState(UiState.ofLoading(false))
    }
}
