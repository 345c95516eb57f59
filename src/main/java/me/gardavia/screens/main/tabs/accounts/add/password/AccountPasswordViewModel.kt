/*
 * State and background work for the password screen. It does two jobs: fetching suggestions for
 * the current input through accountsInteractor.searchNames, and creating the account through
 * AddServiceCallable. The service, login and old-login flag come from the launch bundle in
 * onInitialize, while the password follows each input change. When saving, if the authorized-zone
 * preference reads false, every input is parked in a parcelable SavedState and the sign-in screen
 * is dispatched. The parked state goes into the bundle given to onArguments and comes back through
 * onRestoreState; a later onInitialize with the preference true turns it into the account.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.accounts.AccountRepository
import me.gardavia.accounts.Service
import me.gardavia.data.paper.AuthorizedZonePreference
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.screens.auth.signin.AuthToContinueAddActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

class AccountPasswordViewModel(
    internal val accountsInteractor: AccountRepository,
    internal val synchronizer: SyncOrchestrator,
    rxPreferencesFactory: RxPreferencesHolder
) : BaseViewModel() {
    /**
     * The boolean read on init and on save; true lets account creation proceed straight away.
     */
    private val rxPreferences: AuthorizedZonePreference = rxPreferencesFactory.authorizedZonePreference

    private var service: Service? = null
    private var isOldLogin = false
    /**
     * Set when a suggestion is tapped; it only returns to false through onRestoreState.
     */
    private var oldPasswordUsed = false

    private var login: String? = null
    private var password: String? = null

    /**
     * Internal so that SuggestionsConsumer can publish results into it.
     */
    internal val suggestionsLiveData = MutableLiveData<List<String>>()
    private val buttonEnabledLiveData = MutableLiveData<Boolean>()

    val suggestions: LiveData<List<String>>
        get() = suggestionsLiveData

    val buttonEnabled: LiveData<Boolean>
        get() = buttonEnabledLiveData

    /**
     * Non-null only between a save blocked by the preference and the onInitialize that consumes
     * it.
     */
    private var pendingState: SavedState? = null

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // Written only when a save is pending, while the old-password flag is always written.
        pendingState?.let { bundle.putParcelable(SAVE_ACCOUNT_STATE, it) }
        bundle.putBoolean(SAVE_IS_OLD_PASSWORD_USED_STATE, oldPasswordUsed)
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        pendingState = savedState.getParcelable(SAVE_ACCOUNT_STATE)
        // getBoolean gives false when the key is missing.
        oldPasswordUsed = savedState.getBoolean(SAVE_IS_OLD_PASSWORD_USED_STATE)
    }

    fun markOldPasswordUsed() {
        oldPasswordUsed = true
    }

    private fun updateButtonState() {
        // Enabled when either value has non-whitespace text. For example, login "" with password "
        // " gives false, and login "a" with password null gives true.
        buttonEnabledLiveData.value = !login.isNullOrBlank() || !password.isNullOrBlank()
    }

    /**
     * The null default is what onInitialize uses to load suggestions before any input exists.
     */
    private fun checkPassword(password: String? = null) {
        setState(UiState.ofLoading(true))
        // Each call starts its own query and none is cancelled here, so the list shows whichever
        // result is delivered last.
        addDisposable(
            Single.fromCallable(PasswordValidationTask(this, password))
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(
                    SuggestionsConsumer<List<String>>(this),
                    LogErrorConsumer()
                )
        )
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)
        if (rxPreferences.get()) {
            pendingState?.let {
                // Cleared before createAccount so that a later onInitialize cannot create the same
                // account again.
                pendingState = null

                createAccount(it.login, it.password, it.service, it.source, it.isOldLogin, it.isOldPasswordUsed)
                return
            }
        }
        // With a null bundle, the service and login stay null and isOldLogin becomes false.
        service = bundle?.getParcelable(AccountPasswordActivity.SERVICE_EXTRA)
        login = bundle?.getString(AccountPasswordActivity.LOGIN_EXTRA)
        isOldLogin = bundle?.getBoolean(AccountPasswordActivity.IS_OLD_LOGIN_EXTRA) ?: false
        updateButtonState()
        // Loads the initial suggestions with a null password.
        checkPassword()
    }

    fun onPasswordInputChanged(currentInput: String) {
        // Kept only for the button state; the save itself uses the text passed to savePassword.
        password = currentInput
        updateButtonState()
        checkPassword(currentInput)
    }

    fun savePassword(password: String, source: String) {
        if (!rxPreferences.get()) {
            // A null login is stored as "", since SavedState needs non-null strings.
            pendingState = SavedState(login.orEmpty(), password, service, source, isOldLogin, oldPasswordUsed)
            dispatch(AuthToContinueAddActivity.createIntent())
            return
        }

        createAccount(login.orEmpty(), password, service, source, isOldLogin, oldPasswordUsed)
    }

    /**
     * Used by the edit-mode apply button.
     */
    fun navigateToNext(password: String) {
        val args = Bundle().apply {
            putString(AccountPasswordActivity.PASSWORD_EXTRA, password)
        }
        // No target class is set; the password travels back under PASSWORD_EXTRA as this screen's
        // result.
        dispatch(NavigationCommand(extras = args, resultOnly = true))
    }

    private fun createAccount(
        login: String,
        password: String,
        service: Service?,
        source: String,
        isOldLogin: Boolean,
        oldPasswordUsed: Boolean
    ) {
        setState(UiState.ofLoading(true))
        addDisposable(Single.fromCallable(AddServiceCallable(this, login, password, service, source, isOldLogin, oldPasswordUsed))
            .compose(schedulers().applySingleSchedulers())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(MaskedNumberConsumer<String>(this), ReportErrorConsumer()))
    }

    companion object {
        private const val SAVE_ACCOUNT_STATE = "SAVE_ACCOUNT_STATE"
        private const val SAVE_IS_OLD_PASSWORD_USED_STATE = "save_is_old_password_used_state"
    }

    /**
     * The order of fields in writeToParcel must match the order of reads in createFromParcel
     * exactly, or every later field is misread.
     */
    private class SavedState(
        val login: String,
        val password: String,
        val service: Service?,
        val source: String,
        val isOldLogin: Boolean,
        val isOldPasswordUsed: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                // The `!!` reads rely on writeToParcel having written the constructor's non-null
                // strings.
                override fun createFromParcel(inParcel: Parcel) = SavedState(
                    inParcel.readString()!!,
                    inParcel.readString()!!,
                    if (inParcel.readInt() != 0) Service.CREATOR.createFromParcel(inParcel) else null,
                    inParcel.readString()!!,
                    inParcel.readInt() != 0,
                    inParcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(login)
            parcel.writeString(password)
            // Writes a 1 followed by the service, or a lone 0; createFromParcel reads the int
            // first to decide whether a service follows.
            service?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(source)
            parcel.writeInt(if (isOldLogin) 1 else 0)
            parcel.writeInt(if (isOldPasswordUsed) 1 else 0)
        }
    }
}
