package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import e.b.v
import java.util.concurrent.Callable
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import o.a.b_2

/**
 * ViewModel to handle Google account operations
 */
class GoogleDriveStorageController(private val backupModel: BackupCoordinator) : BaseViewModel() {

    /**
     * Unsynchronized lazy, so the provider must only be read from one thread. The cast throws if
     * another type is registered under this name.
     */
    private val provider by lazy(LazyThreadSafetyMode.NONE) {
        backupModel.getProvider(GoogleDriveStorageProvider::class.java.name) as GoogleDriveStorageProvider
    }

    fun signOut() {
        provider.refresh()
        close()
    }

    fun connect(account: GoogleSignInAccount?) {
        account ?: return
        val signIn = { provider.setAccount(account); close() }
        setState(UiState.ofLoading(true))
        // The account clearing runs on the IO scheduler. Sign-in follows whether clearing succeeds
        // or fails.
        val completable = v.c(Callable { provider.clearAccount(account) })
            .a(schedulers().ioToMain())
            .toCompletableError(true)
            .a({ signIn() }, {
                // A failed clear is only logged and never blocks sign-in.
                b_2.b(it)
                signIn()
            })
        addDisposable(completable)
    }
}
