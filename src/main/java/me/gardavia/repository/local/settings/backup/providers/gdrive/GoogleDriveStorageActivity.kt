/*
 * Sign-in is launched from onPreCreate each time the activity is created. onActivityResult handles
 * only this request code and forwards every other code to the superclass. createConfig builds the
 * navigation command that GoogleDriveProvider exposes as its notifier.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

/**
 * Opening this activity starts Google sign-in with the Drive file scope; the outcome is passed to
 * GoogleDriveStorageController.
 */
class GoogleDriveStorageActivity: BaseVMActivity<GoogleDriveStorageController>() {
    companion object {
        fun createConfig() = NavigationCommand(GoogleDriveStorageActivity::class.java)
    }

    private val _REQUEST_CODE_GOOGLE_SIGN_IN = 111

    override fun createViewModel(vmProvider: ViewModelProvider): GoogleDriveStorageController {
        return vmProvider[GoogleDriveStorageController::class.java]
    }

    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        googleSignInClient = createSignInClient()
        // savedInstanceState is not checked, so a recreated activity starts the sign-in intent
        // again.
        startActivityForResult(googleSignInClient.signInIntent, _REQUEST_CODE_GOOGLE_SIGN_IN)
    }

    private fun createSignInClient(): GoogleSignInClient {
        // The Drive file scope here matches the one AuthCheckCallable checks and
        // GoogleDriveProvider.signOut uses.
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Drive.SCOPE_FILE)
                .build()
        return GoogleSignIn.getClient(this, signInOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            // Any result other than RESULT_OK, including cancellation, signs out through the view
            // model.
            _REQUEST_CODE_GOOGLE_SIGN_IN -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The account is read back from GoogleSignIn, not from the result intent, and
                    // it may be null.
                    val account = GoogleSignIn.getLastSignedInAccount(this)
                    viewModel.connect(account)
                }
                else -> viewModel.signOut()
            }
            else -> super.onActivityResult(requestCode, resultCode, resultData)
        }
    }
}
