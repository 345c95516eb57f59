package me.gardavia.screens.main.tabs.more.settings

/**
 * Pushes the stored "ask password on start" preference into mAskPasswordOnStart.
 */
internal class AskPasswordOnStartLambda(private val presenter: SettingsViewModel) : () -> Unit {

    override fun invoke() {
        // A key that was never written reads as false.
        presenter.mAskPasswordOnStart.b(presenter.mPreferences.getBoolean("key_ask_password_on_start", false))
    }
}
