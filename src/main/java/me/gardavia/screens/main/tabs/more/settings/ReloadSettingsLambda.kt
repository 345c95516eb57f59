package me.gardavia.screens.main.tabs.more.settings

/**
 * Лямда-выражение для обновления статуса
 *
 * @param presenter Экземпляр презентера
 */
internal class ReloadSettingsLambda(private val presenter: SettingsViewModel) : () -> Unit {

    /**
     * Вызов лямда-выражения
     */
    override fun invoke() {
        // Each invocation triggers a fresh status refresh; nothing is cached here.
        presenter.refreshStatus()
    }
}
