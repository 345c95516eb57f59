/*
 * Decides whether Drive access still needs sign-in and answers true when it does: there is no
 * signed-in account, the Drive file scope is missing, or a probe of Drive fails.
 * GoogleDriveProvider.needAuthorize runs it inside a Single.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.drive.Drive
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

internal class AuthCheckCallable<V>(internal val provider: GoogleDriveProvider) : Callable<Boolean> {
    override fun call(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(provider.context)?.let {
            if (!GoogleSignIn.hasPermissions(it, Drive.SCOPE_FILE))
                true else {
                fun signOut() = SignOutFunction(this)()

                // Probes access by listing the root folder. If the listing succeeds, the account
                // works and false is returned.
                try {
                    provider.createDriveClient().let { driveClient ->
                        GoogleDriveStorage(
                            driveClient,
                            provider.connectionManager
                        ).list("/")
                    }
                    false
                } catch (e: ApiException) {
                    signOut()
                } catch (e: ExecutionException) {
                    signOut()
                }
            }
        } ?: true
    }

}
