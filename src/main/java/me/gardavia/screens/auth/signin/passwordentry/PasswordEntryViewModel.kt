/*
 * Drives the password sign-in screen. A typed password is checked inside a Single, and the result
 * either routes the user onward or uses up one lockout attempt. The flags read from the arguments
 * (deeplink, session expired, old version) decide which check runs and where navigateNext sends
 * the user. The screen is a PasswordEntryState whose dialog type the show* methods swap with copy.
 * passwordEvent returns the verified password when fingerprint setup was requested.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.crypto2.KeyStoreManagers
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.domain.auth.PassEntryLockout
import me.gardavia.domain.papers.InvalidPaperRepairer
import me.gardavia.g.auth.DeeplinkIntentBuilder
import me.gardavia.screens.auth.signin.PasswordEntryState
import me.gardavia.screens.auth.signin.SignInDialogType
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountActivity
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.onboarding.OnboardingActivity
import timber.log.Timber

/**
 * ViewModel for password entry.
 */
class PasswordEntryViewModel(
    private val authInteractor: AuthInteractor,
    private val preferences: Preferences,
    private val lockInteractor: PassEntryLockout,
    private val keyStoreFactory: KeyStoreManagers,
    private val configInteractor: ConfigFacade,
    private val repairInvalidPapersUseCase: InvalidPaperRepairer,
    private val deeplinkIntentBuilder: DeeplinkIntentBuilder
) : BaseViewModel() {

    /**
     * Read from the BY_SESSION_EXPIRED argument. When true, init clears sensitive data and a
     * successful check only finishes the current screen.
     */
    private var sessionExpired: Boolean = false
    /**
     * Read from the FOR_OLD_VERSION argument. It selects verifyPassword over unlock, skips paper
     * repair and routes to sign-up.
     */
    private var forOldVersion: Boolean = false
    /**
     * Stored prompt, read once in onInitialize. showSavedPasswordPrompt relies on this copy.
     */
    private var passwordPrompt: String? = null
    private var deeplinkData: String? = null
    /**
     * When true, a successful submit emits passwordEvent instead of navigating. It is kept across
     * recreation under STATE_SHOULD_SETUP_FINGERPRINT.
     */
    private var fingerprintSetupPending = false

    /**
     * The state of the screen.
     */
    val screenState: LiveData<PasswordEntryState>
        get() = _screenState

    /**
     * When the password is verified, this event is triggered to indicate that the password may be used to
     * configure fingerprint authentication.
     */
    val passwordEvent: LiveData<String>
        get() = _passwordEvent

    /**
     * The show* methods use ?.copy on this value, so they change nothing until an initial state
     * exists.
     */
    private val _screenState = MutableLiveData<PasswordEntryState>()
    private val _passwordEvent = MutableLiveData<String>()

    /**
     * Reads back the two STATE_ keys that onArguments writes.
     */
    override fun onRestoreState(bundle: Bundle) {
        super.onRestoreState(bundle)
        _screenState.value = bundle.getParcelable(STATE_SCREEN_STATE)
        fingerprintSetupPending = bundle.getBoolean(STATE_SHOULD_SETUP_FINGERPRINT)
    }

    override fun onArguments(bundle: Bundle) {
        bundle.putParcelable(STATE_SCREEN_STATE, _screenState.value)
        bundle.putBoolean(STATE_SHOULD_SETUP_FINGERPRINT, fingerprintSetupPending)
    }

    /**
     * The prompt is cached here so showSavedPasswordPrompt has it later. With sessionExpired set,
     * sensitive data is cleared as the screen starts.
     */
    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        readArguments(arguments)
        passwordPrompt = preferences.getString(PASSWORD_PROMPT)
        // The starting state shows the same TertiaryDialogType dialog that showPasswordEntry
        // restores, flagged by needsPasswordPrompt.
        runIfPresent(_screenState) {
            _screenState.value = PasswordEntryState(SignInDialogType.TertiaryDialogType, needsPasswordPrompt())
        }
        if (sessionExpired) {
            authInteractor.clearSensitiveData()
        }
    }

    public override fun onSaveState(bundle: Bundle?) {
        super.onSaveState(bundle)
        readArguments(bundle)
    }

    /**
     * Submits the entered password.
     *
     * @param rawPassword the password entered by user.
     */
    fun submitPassword(rawPassword: String) {
        setState(UiState.ofLoading(true))

        // Runs on the io scheduler. Config is preloaded before the check, and invalid papers are
        // repaired only after the password has unlocked the storage (an old version's password
        // is only verified: its papers are imported after sign-up).
        val passwordVerifyRequest = Single.fromCallable {
            configInteractor.preload()
            val verified = checkPassword(rawPassword)
            // A false result or an old-version check skips the repair, so repair only runs after
            // unlock succeeds.
            if (verified && !forOldVersion) {
                repairInvalidPapersUseCase.repairInvalidPapers()
            }
            return@fromCallable verified
        }.compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(
                { passwordVerified ->
                    if (passwordVerified) {
                        // The lockout counter is reset before navigating, so later failures count
                        // from a fresh state.
                        lockInteractor.reset()
                        navigateNext(rawPassword)
                    } else {
                        // Only a false result uses up an attempt. A thrown error goes to the
                        // second lambda, is logged and leaves the counter alone.
                        handleFailedAttempt()
                    }
                },
                { e ->
                    Timber.e(e)
                }
            )

        addDisposable(passwordVerifyRequest)
    }

    /**
     * Kotlin's String(ByteArray) decodes as UTF-8, then the normal submit path runs.
     */
    fun onPasswordBytes(bytes: ByteArray) {
        submitPassword(String(bytes))
    }

    /**
     * Shared by onRetry and onReauthenticate. It logs out inside a Single, then opens sign-up in a
     * new task with the old back stack cleared.
     */
    private fun retryLogin() {
        setState(UiState.ofLoading(true))
        val disposable = Single.fromCallable { authInteractor.logout() }
            .compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(
                {
                    dispatch(SignUpActivity.createIntent(true).apply { setFlags(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK) })
                },
                { e: Throwable? ->
                    Timber.e(e)
                }
            )

        addDisposable(disposable)
    }

    /**
     * An old-version password is only verified. Otherwise unlock both checks the password and
     * opens the storage.
     */
    private fun checkPassword(rawPassword: String): Boolean {
        return if (forOldVersion) {
            authInteractor.verifyPassword(rawPassword)
        } else authInteractor.unlock(rawPassword)
    }

    private fun handleFailedAttempt() {
        // consumeAttempt returns the attempts left. For example, a return of 2 shows
        // RetryDialogType(2), while a return of 0 or less opens the blocked-account screen in a
        // cleared task.
        val remainingAttempts = lockInteractor.consumeAttempt()
        if (remainingAttempts <= 0) {
            dispatch(BlockedAccountActivity.createParams().apply { setFlags(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK) })
        } else {
            _screenState.value =
                    _screenState.value?.copy(dialogType = SignInDialogType.RetryDialogType(remainingAttempts))

        }
    }

    fun onRetry() {
        retryLogin()
    }

    fun showForgotPassword() {
        _screenState.value = _screenState.value?.copy(dialogType = SignInDialogType.SecondaryDialogType)
    }

    /**
     * Enables fingerprint setup after password entry.
     */
    fun enableFingerprintSetup() {
        fingerprintSetupPending = true
    }

    /**
     * Called when the user had been asked to setup fingerprint.
     */
    fun onFingerprintSetupFinished() {
        fingerprintSetupPending = false
        navigateNext(null)
    }

    /**
     * Branches are tried top-down, so earlier ones win. A session-expired entry that also has
     * deeplink data just finishes, and the deeplink is ignored. onFingerprintSetupFinished passes
     * null, which skips the passwordEvent branch and falls through to the later ones.
     */
    private fun navigateNext(rawPassword: String?) {
        val data = deeplinkData
        when {
            forOldVersion -> {
                // As PinEntryViewModel does: after sign-up and the new password, Main opens.
                preferences.putBoolean("key_clear_stack_after_auth", true)
                dispatch(SignUpActivity.createIntent(false))
            }
            // Navigation is deferred: the view gets the password for fingerprint setup and later
            // calls onFingerprintSetupFinished.
            fingerprintSetupPending && rawPassword != null -> {
                _passwordEvent.value = rawPassword
            }
            sessionExpired -> dispatch(NavigationCommand(finishCurrent = true))
            data != null -> dispatch(deeplinkIntentBuilder.screenForDeeplink(data))
            preferences.getBoolean("key_is_onboarding_need", false) -> dispatch(OnboardingActivity.command())
            else -> dispatch(MainActivity.FACTORY.createIntent())
        }
    }

    /**
     * With no cached prompt, the dialog becomes EmptyDialogType instead of PromptDialogType.
     */
    fun showSavedPasswordPrompt() {
        _screenState.value = _screenState.value?.copy(
            dialogType = passwordPrompt?.let { SignInDialogType.PromptDialogType(it) }
                ?: SignInDialogType.EmptyDialogType)
    }

    fun onReauthenticate() {
        retryLogin()
    }

    fun showPasswordEntry() {
        _screenState.value = _screenState.value?.copy(dialogType = SignInDialogType.TertiaryDialogType)
    }

    /**
     * A prompt is needed when a non-blank prompt is stored or userOldPassword holds a secret.
     */
    private fun needsPasswordPrompt(): Boolean {
        // Either condition is enough. An empty or whitespace-only prompt counts as absent, but a
        // secret in userOldPassword still makes this true.
        return !preferences.getString(PASSWORD_PROMPT).isNullOrBlank() || keyStoreFactory.userOldPassword.hasSecret()
    }

    /**
     * A null bundle leaves all three flags and deeplinkData at their current values.
     */
    private fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            deeplinkData = arguments.getString(DEEPLINK_DATA)
            sessionExpired = arguments.getBoolean(BY_SESSION_EXPIRED)
            forOldVersion = arguments.getBoolean(FOR_OLD_VERSION)
        }
    }

    /**
     * The EXTRA_ keys are read as arguments, PASSWORD_PROMPT is a preferences key, and the STATE_
     * keys hold saved screen state.
     */
    companion object {
        private const val DEEPLINK_DATA = "EXTRA_DEEPLINK_DATA"
        private const val BY_SESSION_EXPIRED = "EXTRA_BY_SESSION_EXPIRED"
        private const val FOR_OLD_VERSION = "EXTRA_FOR_OLD_VERSION"
        private const val PASSWORD_PROMPT = "gardavia:passwordPrompt"
        private const val STATE_SCREEN_STATE = "STATE_SCREEN_STATE"
        private const val STATE_SHOULD_SETUP_FINGERPRINT = "STATE_SHOULD_SETUP_FINGERPRINT"
    }
}
