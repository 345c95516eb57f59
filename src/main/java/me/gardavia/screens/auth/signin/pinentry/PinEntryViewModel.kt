/*
 * Checks a PIN or a fingerprint-derived secret through AuthInteractor and tells the screen what to
 * show or where to go. submitPin and submitSecret each post a loading state, run the check on an
 * Rx Single and register the subscription with the base view model. A true result moves to the
 * next sign-up step, a false result or an error posts a retry state that makes the screen clear
 * its field. Error messages and the clear-PIN signal are sent as set-then-null LiveData pulses so
 * they act once. Screen state survives recreation through a Bundle entry.
 */
package me.gardavia.screens.auth.signin.pinentry

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.repository.backend.exceptions.NoNetworkConnectionException
import me.gardavia.repository.backend.exceptions.TinkoffApiException
import me.gardavia.screens.auth.signin.PasswordEntryState
import me.gardavia.screens.auth.signin.SignInDialogType
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.auth.signup.makepass.MakePassActivity
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import java.util.concurrent.Callable
import io.reactivex.Single
import timber.log.Timber

class PinEntryViewModel(private val authInteractor: AuthInteractor,
                        private val appPreferences: Preferences,
                        private val userPreferences: Preferences) : BaseViewModel() {

    private companion object {
        const val STATE_SCREEN_STATE = "STATE_SCREEN_STATE"
        const val KEY_CLEAR_STACK_AFTER_AUTH = "key_clear_stack_after_auth"
        const val KEY_PIN_SESSION = "key_pin_session"
    }

    /**
     * Holds the current dialog type; every assignment, even to an equal value, makes the activity
     * clear the PIN field.
     */
    private val _screenState = MutableLiveData<PasswordEntryState>()
    val screenStateData: LiveData<PasswordEntryState> get() = _screenState

    /**
     * Carries a message only for one moment; null is written right after it.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _clearPinEvent = MutableLiveData<Boolean>()
    val clearPinEvent: LiveData<Boolean> get() = _clearPinEvent

    override fun onInitialize(state: Bundle?) {
        super.onInitialize(state)

        runIfPresent(_screenState) {
            _screenState.value = PasswordEntryState(SignInDialogType.TertiaryDialogType)
        }
    }

    /**
     * Reads the same key that onArguments writes, so the dialog type in effect before recreation
     * is restored.
     */
    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        this._screenState.value = savedState.getParcelable(STATE_SCREEN_STATE)
    }

    override fun onArguments(bundle: Bundle) {
        bundle.putParcelable(STATE_SCREEN_STATE, this._screenState.value)
    }

    /**
     * The clear-stack flag is set before dispatching so it is already stored when the sign-up
     * screen starts.
     */
    fun navigateToSignUp() {
        appPreferences.putBoolean(KEY_CLEAR_STACK_AFTER_AUTH, true)
        dispatch(SignUpActivity.createIntent(true))
    }

    /**
     * Navigation happens only when logout succeeds; a failure is only logged and the user stays on
     * this screen.
     */
    fun signOutAndExit() {
        setState(UiState.ofLoading(true))

        Single.fromCallable(Callable { authInteractor.logout() })
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({
                    appPreferences.putBoolean(KEY_CLEAR_STACK_AFTER_AUTH, true)
                    dispatch(SignUpActivity.createIntent(true, true))
                }, {
                    Timber.e(it)
                })
                .also { addDisposable(it) }
    }

    // Set and immediately clear so the event is delivered only once
    fun resetPinInput() {
        _clearPinEvent.value = true
        _clearPinEvent.value = null
    }

    fun setFingerprintOutdated() {
        _screenState.value = PasswordEntryState(SignInDialogType.SecondaryDialogType)
    }

    /**
     * A stored PIN session value picks the make-password screen; without it the user goes to
     * sign-up.
     */
    private fun navigateAfterAuth() {
        appPreferences.putBoolean(KEY_CLEAR_STACK_AFTER_AUTH, true)
        if (userPreferences.getString(KEY_PIN_SESSION) != null) {
            dispatch(MakePassActivity.createIntent(false))
        } else {
            dispatch(SignUpActivity.createIntent(true))
        }
    }

    /**
     * The copy keeps the other fields of the state; if no state is set yet, the value stays null
     * and StateObserver ignores it.
     */
    private fun resetScreenState() {
        _screenState.value = _screenState.value?.copy(dialogType = SignInDialogType.RetryDialogType(0))
    }

    /**
     * Serves both PIN and fingerprint checks, whatever the name says.
     */
    private fun onFingerprintResult(result: Boolean) {
        if (result) {
            _screenState.value = _screenState.value?.copy(dialogType = SignInDialogType.TertiaryDialogType)
            navigateAfterAuth()
        } else {
            resetScreenState()
        }
    }

    /**
     * Each branch ends in resetScreenState, so the field is cleared after any failure, including a
     * wrong PIN that shows nothing else.
     */
    private fun handleAuthError(error: Throwable) {
        when (error) {
            is TinkoffApiException -> when (error.errorCode) {
                "PIN_ATTEMPS_EXCEEDED" -> {
                    // Example: on PIN_ATTEMPS_EXCEEDED the message opens the error dialog, then
                    // null leaves nothing behind for a later observer to replay.
                    _errorMessage.value = error.errorMessage
                    _errorMessage.value = null
                }
                "WRONG_PIN_CODE" -> {
                    // only the input is reset below
                }
                else -> setState(UiState.ofMessage(error.message))
            }
            is NoNetworkConnectionException -> setState(UiState.ofMessage(error.message))
            else -> setState(UiState.ofMessage())
        }

        resetScreenState()
    }

    /**
     * The bytes are decoded as UTF-8 and sent to verifyHashWithSession rather than the PIN check.
     */
    fun submitSecret(secret: ByteArray) {
        verifySecret(String(secret, Charsets.UTF_8))
    }

    private fun verifySecret(secret: String) {
        setState(UiState.ofLoading(true))

        Single.fromCallable(Callable { authInteractor.verifyHashWithSession(secret) })
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(this::onFingerprintResult, {
                    Timber.e(it)
                    handleAuthError(it)
                })
                .also { addDisposable(it) }
    }

    /**
     * Called by the keyboard listener once the field holds exactly four digits.
     */
    fun submitPin(pinCode: String) {
        setState(UiState.ofLoading(true))

        Single.fromCallable(Callable { authInteractor.verifyPinCode(pinCode) })
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(this::onFingerprintResult, {
                    Timber.e(it)
                    handleAuthError(it)
                })
                .also { addDisposable(it) }
    }

}
