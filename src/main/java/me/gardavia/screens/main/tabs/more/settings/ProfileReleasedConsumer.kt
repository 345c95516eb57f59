package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import me.gardavia.injection.scan.StorageQuota.Flag
import me.gardavia.screens.common.UiState

/**
 * Лямбда-выражение для обработки результата
 *
 */
internal class ProfileReleasedConsumer<T>(private val presenter: SettingsViewModel) : Consumer<Flag> {

    /**
     * Обработка принимаемого события
     *
     * @param flag Принимаемый флаг
     */
    override fun accept(flag: Flag) {
        // Inverted: a disabled flag means the profile is reported as released.
        presenter.profileReleased.value = !flag.enabled
        // Loading is cleared only after the result has been published.
        presenter.setState(UiState.ofLoading(false))
    }
}
