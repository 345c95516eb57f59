/*
 * Reads the stored session interval (default 10) and publishes a pluralized label for it to
 * sessionLabel.
 */
package me.gardavia.screens.main.tabs.more.settings

import me.gardavia.R

/**
 * Лямда-выражение для загрузки значения
 *
 * @param presenter Экземпляр презентера
 */
internal class AskIntervalLambda(private val presenter: SettingsViewModel) : () -> Unit {

    /**
     * Вызов лямда-выражения
     */
    override fun invoke() {
        val sessionAliveIntervalMin = presenter.preferences.getLong("key_session_alive_interval_min", 10).toInt()
        // The count is passed twice: once to pick the plural form and once as the format argument.
        presenter.sessionLabel.value = presenter.resourceManager.getQuantityString(R.plurals.ask_pass_time_interval, sessionAliveIntervalMin, sessionAliveIntervalMin)
    }
}
