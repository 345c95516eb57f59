/*
 * Validates a new password and its confirmation, creates the account with it, then sends the user
 * on to the next screen. checkInputs runs its checks in a fixed order and calls registerAccount
 * only when all of them pass. registerAccount sets the loading state around the account call,
 * starts background indexing on success and then hands over to navigateAfterAuth. The next screen
 * depends on fingerprint support and a stored preference.
 */
package me.gardavia.screens.auth.signup.makepass

import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import me.gardavia.R
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.indexing.AppIndexer
import me.gardavia.di.modules.ResourceManager
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.screens.auth.fingerprintentry.FingerprintEntryActivity
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.PasswordViewModel
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.MainActivity
import timber.log.Timber

class MakePassViewModel(private val authInteractor: AuthInteractor,
                        private val fingerprint: FingerprintAuthHelper,
                        private val preferences: Preferences,
                        private val dataIndexingManager: AppIndexer,
                        configInteractor: ConfigFacade,
                        zxcvbn: Zxcvbn,
                        resourceManager: ResourceManager) : PasswordViewModel(configInteractor, zxcvbn, resourceManager) {

    /**
     * Checks stop at the first failure, which is thrown; for example, a valid password with an
     * empty confirmation reports the missing confirmation, not a mismatch.
     */
    override fun checkInputs(oldPass: String?, newPass: String?) {
        if (oldPass.isNullOrEmpty()) {
            throw createValidationError(R.string.auth_alert_no_password)
        } else if (!isPasswordValid(oldPass)) {
            throw createValidationError(message = policy?.allowedCharsDescription)
        } else if (newPass.isNullOrEmpty()) {
            throw createValidationError(R.string.auth_alert_no_confirm)
        } else if (oldPass != newPass) {
            throw createValidationError(R.string.auth_alert_no_match)
        }
        // Reached only when no check threw, so the password registered here is the one that was
        // confirmed.
        registerAccount(oldPass)
    }

    private fun registerAccount(oldPass: String) {
        setState(UiState.UiStateFactory.ofLoading(true))
        addDisposable(authInteractor.initializeAccount(oldPass).compose(success.getCompletableTransformer())
                .doOnTerminate { setState(UiState.UiStateFactory.ofLoading(false)) }
                .subscribe(
                        {
                            // doOnTerminate runs before this callback and has already cleared
                            // loading, so it is switched back on to stay visible while the screen
                            // is replaced.
                            setState(UiState.UiStateFactory.ofLoading(true))
                            // Index the stored data in the background once the account is set up.
                            // Left running on its own so that it outlives the view model, which
                            // is cleared once navigation finishes the screen.
                            Single
                                    .fromCallable({ dataIndexingManager.indexAllPapers() })
                                    .subscribeOn(Schedulers.computation())
                                    .doOnEvent(ErrorNotifier(this, true))
                                    .doOnDispose(CompletionNotifier(this, true))
                                    .subscribe({}, { Timber.e(it) })
                            navigateAfterAuth(oldPass)
                        },
                        {
                            // On failure, loading has already been cleared by doOnTerminate, and
                            // the error's message, which may be null, is shown as a message state.
                            Timber.e(it)
                            setState(UiState.UiStateFactory.ofMessage(it.message))
                        }))
    }

    /**
     * Fingerprint support takes priority: when it is present, the clear-stack flag only picks
     * which fingerprint intent is used; otherwise the flag picks MainActivity over SignUpActivity.
     */
    private fun navigateAfterAuth(password: String) {
        if (fingerprint.isSupported()) {
            openFingerprintEntry(password)
        } else if (shouldClearStack()) {
            dispatch(MainActivity.createIntent())
        } else {
            dispatch(BaseActivity.createIntent(SignUpActivity::class.java))
        }
    }

    private fun openFingerprintEntry(password: String) {
        if (shouldClearStack()) {
            dispatch(FingerprintEntryActivity.createClearTaskIntent(password))
        } else {
            dispatch(FingerprintEntryActivity.createIntent(password))
        }
    }

    /**
     * Reads a stored flag that counts as false when it was never written, so by default the back
     * stack is kept.
     */
    private fun shouldClearStack(): Boolean {
        return preferences.getBoolean("key_clear_stack_after_auth", false)
    }
}
