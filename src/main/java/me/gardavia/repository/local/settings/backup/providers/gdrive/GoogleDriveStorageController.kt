/*
 * Connects or disconnects the Google Drive backup provider from the UI. Connecting runs the
 * provider's clearAccount on an IO thread, then on the main thread sets the account and finishes,
 * whether or not that call failed. Signing out calls refresh and finishes.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.reactivex.Single
import java.util.concurrent.Callable
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import timber.log.Timber

/**
 * ViewModel to handle Google account operations
 */
class GoogleDriveStorageController(private val backupModel: BackupCoordinator) : BaseViewModel() {

    /**
     * Looked up by class name on first use, without synchronization.
     */
    private val provider by lazy(LazyThreadSafetyMode.NONE) {
        backupModel.getProvider<GoogleDriveProvider>(GoogleDriveProvider::class.java.name)
    }

    fun signOut() {
        provider.refresh()
        finish()
    }

    fun connect(account: GoogleSignInAccount?) {
        account ?: return
        val signIn = { provider.setAccount(account); finish() }
        setState(UiState.ofLoading(true))
        val completable = Single.fromCallable(Callable { provider.clearAccount(account) })
            .compose(schedulers().ioToMain())
            .subscribe({ signIn() }, {
                Timber.e(it)
                signIn()
            })
        addDisposable(completable)
    }
}
