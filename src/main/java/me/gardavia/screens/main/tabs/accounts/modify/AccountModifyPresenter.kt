/*
 * Holds the account being edited and whether saving is allowed, both as LiveData, and turns user
 * actions into navigation or background work. The account comes from the launch extras or from
 * restored state. Each edit screen returns its value through onResult, keyed by a request code.
 * Each change replaces the account with a copy and recomputes whether saving is allowed. Saving
 * and deleting run as RxJava Singles on the schedulers from schedulers(), and their disposables go
 * to addDisposable.
 */
package me.gardavia.screens.main.tabs.accounts.modify

import android.os.Bundle
import androidx.lifecycle.LiveData
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.accounts.Account
import me.gardavia.accounts.AccountRepository
import me.gardavia.accounts.Service
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.AddCustomServiceActivity
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginActivity
import me.gardavia.screens.main.tabs.accounts.add.password.AccountPasswordActivity
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceActivity
import io.reactivex.Single
import androidx.lifecycle.MutableLiveData

/**
 * View model for editing or deleting an account
 */
class AccountModifyPresenter(
        internal val accountsInteractor: AccountRepository,
        internal val synchronizer: SyncOrchestrator,
        internal val analytics: AnalyticsTracker) : BaseViewModel() {

    /**
     * Working copy of the account. Edits replace it with a copy() that has one field changed and
     * never change it in place.
     */
    private val accountLiveData = MutableLiveData<Account>()
    private val saveEnabledLiveData = MutableLiveData<Boolean>()

    val accountData: LiveData<Account>
        get() = accountLiveData


    val saveEnabled: LiveData<Boolean>
        get() = saveEnabledLiveData

    /**
     * Save is enabled when the login or the password is non-blank; for example, login "" and
     * password "abc" gives true. With no account it is false. postValue delivers the result later
     * on the main thread, so observers may see it after the account change.
     */
    private fun updateSaveEnabled() {
        val account = accountLiveData.value
        saveEnabledLiveData.postValue(if (account != null) {
            !account.login.isBlank() || !account.password.isBlank()
        } else false)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Reads back the account that onArguments wrote under the same EXTRA_ACCOUNT key.
        accountLiveData.postValue(savedInstanceState.getParcelable(EXTRA_ACCOUNT))
    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        arguments.putParcelable(EXTRA_ACCOUNT, accountLiveData.value)
    }

    override fun onInitialize(extras: Bundle?) {
        super.onInitialize(extras)
        // Launch extras are read only when no account is held yet, so an account already held,
        // with any unsaved edits, is not replaced by the one passed at launch.
        if (accountLiveData.value == null) {
            val account = extras?.getParcelable<Account>(EXTRA_ACCOUNT)
                    ?: throw IllegalStateException("You should provide Account")
            accountLiveData.value = account
        }
        updateSaveEnabled()
    }

    override fun onResult(requestCode: Int, data: Bundle?) {
        super.onResult(requestCode, data)
        // Each request code matches the one given when its edit screen was launched. For login and
        // password, a missing result returns early. With no account held, every branch returns
        // early, which also skips updateSaveEnabled.
        when (requestCode) {
            REQ_LOGIN -> {
                val login = data?.getString("login_extra") ?: return
                val account = accountLiveData.value ?: return
                accountLiveData.value = account.copy(login = login)
            }
            REQ_PASSWORD -> {
                val password = data?.getString("password_extra") ?: return
                val account = accountLiveData.value ?: return
                accountLiveData.value = account.copy(password = password)
            }
            REQ_SERVICE -> {
                val service = data?.getParcelable<Service>("service_extra")
                val account = accountLiveData.value ?: return
                accountLiveData.value = account.copy(service = service)
            }
            REQ_CUSTOM_SERVICE -> {
                val customService = data?.getParcelable<Service>("extra_custom_service")
                val account = accountLiveData.value ?: return
                accountLiveData.value = account.copy(service = customService)
            }
        }
        updateSaveEnabled()
    }

    fun deleteAccount() {

        val account = accountLiveData.value
        if (account != null) {
            // The analytics event is sent before the delete is queued, so it is recorded even if
            // the deletion later fails.
            analytics.tracker.trackPasswordDeleted(account.paper.uid, "button")

            // Delete and sync share one callable, so the sync starts only if deleteAccount returns
            // without throwing. An exception goes to ModifyAccountErrorLogger instead.
            val disposable = Single.fromCallable<Unit> {
                        accountsInteractor.deleteAccount(account)
                        synchronizer.startSync()
                    }
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, false))
                    .doOnDispose(CompletionNotifier(this, false))
                    .subscribe(DetailAccountNavigator<Unit>(this), ModifyAccountErrorLogger<Unit>())
            addDisposable(disposable)
        }

    }

    fun editLogin() {

        val account = accountLiveData.value
        if (account != null) {
            // No screen opens when no account is held.
            navigate(AccountLoginActivity.newEditIntent(account.login, REQ_LOGIN))
        }
    }

    fun editPassword() {
        val account = accountLiveData.value
        // Unlike editLogin, this opens the screen even without an account and passes a null
        // password.
        navigate(AccountPasswordActivity.createEditScreen(account?.password, REQ_PASSWORD))
    }

    fun saveChanges() {

        val account = accountLiveData.value

        if (account != null) {
            // The callable and the success consumer both get the account captured here, so edits
            // made after this call are not part of this save.
            val disposable = Single.fromCallable(AccountUpdateCallable<Unit>(this, account))
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, false))
                    .doOnDispose(CompletionNotifier(this, false))
                    .subscribe(AccountUpdateSuccessConsumer<Unit>(this, account), ModifyAccountErrorHandler<Unit>())
            addDisposable(disposable)
        }
    }


    fun chooseService() {

        val account = accountLiveData.value
        val service = account?.service

        // A custom service reopens its own editor with the current service. A built-in service, or
        // no service at all, goes to the service chooser.
        if (service != null && service.isCustom) {
            navigate(AddCustomServiceActivity.create(service, REQ_CUSTOM_SERVICE))
        } else {
            navigate(ServiceChoiceActivity.createEditNavigation(service, REQ_SERVICE))
        }


    }

    companion object {
        /**
         * Must equal the literal key in ModifyAccountActivity.screenFor, because the launch extras
         * are built there.
         */
        private const val EXTRA_ACCOUNT = "account_extra"
        /**
         * Request codes route results in onResult, so each must be distinct.
         */
        private const val REQ_LOGIN = 100
        private const val REQ_PASSWORD = 101
        private const val REQ_SERVICE = 103
        private const val REQ_CUSTOM_SERVICE = 104
    }

}
