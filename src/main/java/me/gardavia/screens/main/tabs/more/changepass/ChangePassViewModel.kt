/*
 * Checks the inputs of a password change and then performs the change in the background. The
 * previous password arrives from the activity through a setter, while the new password and its
 * confirmation are passed to checkInputs. The first failing check is thrown as a validation error.
 * If all checks pass, changePassword calls AuthInteractor. On success, either the new password's
 * bytes are published once for fingerprint setup, whose callback then closes the screen, or the
 * screen closes at once.
 */
package me.gardavia.screens.main.tabs.more.changepass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.model.ConfigFacade
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.PasswordViewModel
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import timber.log.Timber

class ChangePassViewModel(
        private val authInteractor: AuthInteractor,
        private val fingerprint: FingerprintAuthHelper,
        resourceManager: ResourceManager,
        configInteractor: ConfigFacade,
        zxcvbn: Zxcvbn
) : PasswordViewModel(configInteractor, zxcvbn, resourceManager) {

    private val fingerprintBytes = MutableLiveData<ByteArray>()
    val fingerprintData: LiveData<ByteArray>
        get() = fingerprintBytes

    /**
     * This stays null until the first text change, and isNullOrEmpty treats null and empty the
     * same.
     */
    private val previousPassword = MutableLiveData<String>()

    fun fingerprintSetupFinished() {
        requestValidation()
    }

    // The new password is stored: the screen closes with its result (Settings then shows its message).
    private fun requestValidation() = dispatch(NavigationCommand(finishCurrent = true, resultOnly = true))

    fun setPreviousPassword(password: String) {
        previousPassword.value = password
    }

    override fun checkInputs(newPassword: String?, confirmation: String?) {
        val previousPass = previousPassword.value

        // The order matters. Empty fields are caught before checkPassword runs, and a wrong old
        // password is reported first. For example, a wrong old password with a mismatched
        // confirmation yields the bad_pass error, not the mismatch error.
        when {
            previousPass.isNullOrEmpty() -> throw createValidationError(R.string.change_pass_alert_no_pass)
            newPassword.isNullOrEmpty() -> throw createValidationError(R.string.change_pass_alert_no_new_pass)
            confirmation.isNullOrEmpty() -> throw createValidationError(R.string.change_pass_alert_no_confirm)
            !authInteractor.checkPassword(previousPass) -> throw createValidationError(R.string.change_pass_alert_bad_pass)
            // The error text comes from the password policy, so it is null when no policy is set.
            !isPasswordValid(newPassword) -> throw createValidationError(message = policy?.allowedCharsDescription)
            newPassword != confirmation -> throw createValidationError(R.string.change_pass_alert_do_not_match)
            else -> changePassword(newPassword, previousPass)
        }
    }

    private fun changePassword(newPass: String, oldPass: String) {
        setState(UiState.UiStateFactory.ofLoading(true))

        // fromCallable defers the change until subscription, so it runs on the schedulers applied
        // by compose.
        val disposable = Single.fromCallable { authInteractor.changePassword(oldPass, newPass) }
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({
                    if (fingerprint.canAuthenticate()) {
                        fingerprint.stopListening()
                        // LiveData's setValue delivers synchronously to active observers, so the
                        // activity receives the bytes before the null clears them. The null also
                        // stops the password from being replayed to a later observer.
                        fingerprintBytes.value = newPass.toByteArray(Charsets.UTF_8)
                        // Data already taken, clear it
                        fingerprintBytes.value = null
                    } else {
                        dispatch(NavigationCommand(finishCurrent = true, resultOnly = true))
                    }
                }, {
                    Timber.e(it)
                    // On failure, the error is logged and its message is turned into a message
                    // state.
                    setState(UiState.UiStateFactory.ofMessage(it.message))
                })

        addDisposable(disposable)
    }
}
