package me.gardavia.screens.main.tabs.more.settings

/**
 * Pushes the stored "ask password on start" preference into askPasswordOnStart.
 */
internal class AskPasswordOnStartLambda(private val presenter: SettingsViewModel) : () -> Unit {

    override fun invoke() {
        // A key that was never written reads as false.
        presenter.askPasswordOnStart.value = presenter.preferences.getBoolean("key_ask_password_on_start", false)
    }
}
