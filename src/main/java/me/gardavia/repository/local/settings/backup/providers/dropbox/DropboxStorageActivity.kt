/*
 * Runs the Dropbox OAuth sign-in as a two-step screen. The first onResume starts the Dropbox auth
 * flow. The next onResume, after the user returns, passes the token to the provider through
 * saveToken, or calls logout when no token came back, and finishes either way. authStarted is kept
 * in the saved instance state, so a recreated activity does not start authentication again.
 */
package me.gardavia.repository.local.settings.backup.providers.dropbox

import android.os.Bundle
import com.dropbox.core.android.Auth
import me.gardavia.R
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand

class DropboxStorageActivity : BaseActivity() {

    companion object {
        private const val STATE_AUTH_STARTED = "me.gardavia.state.AUTH_STARTED"

        val screen get() = NavigationCommand(DropboxStorageActivity::class.java)
    }

    /**
     * Must be set before provider is first read. The lookup key is the provider's class name,
     * which matches DropboxStorageProvider.id.
     */
    lateinit var backupModel: BackupCoordinator

    private val provider: DropboxStorageProvider by lazy(LazyThreadSafetyMode.NONE) {
        backupModel.getProvider(DropboxStorageProvider::class.java.name) as DropboxStorageProvider
    }

    private var authStarted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authStarted = savedInstanceState?.getBoolean(STATE_AUTH_STARTED) ?: false
    }

    private fun cancel() {
        provider.logout()
        finish()
    }

    private fun finishWithToken(token: String) {
        provider.saveToken(token)
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (authStarted) {
            val token = Auth.getOAuth2Token()
            if (token == null) {
                cancel()
            } else {
                finishWithToken(token)
            }
        } else {
            // Set before the flow starts, so that returning to this screen reads the token instead
            // of starting the flow again.
            authStarted = true
            Auth.startOAuth2Authentication(this, getString(R.string.dropbox_key))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_AUTH_STARTED, authStarted)
    }
}
