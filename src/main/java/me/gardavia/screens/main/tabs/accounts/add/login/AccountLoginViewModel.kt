/*
 * Holds the login screen's state: the service from the arguments, a flag for whether a suggested
 * login was picked, and the running suggestion search. Each search sets a loading state, runs the
 * repository lookup through the shared Rx schedulers and posts the results to loginsLiveData,
 * which the activity observes. Navigation goes out as NavigationCommands: forward to the password
 * screen, a result-only return in edit mode, or relaying a result for request code 104.
 */
package me.gardavia.screens.main.tabs.accounts.add.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import java.util.concurrent.Callable
import me.gardavia.accounts.AccountRepository
import me.gardavia.accounts.Service
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.accounts.add.password.AccountPasswordActivity
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData

class AccountLoginViewModel(private val accountsInteractor: AccountRepository) : BaseViewModel() {

    private val loginsLiveData = MutableLiveData<List<String>>()

    /**
     * Stays null until onInitialize, and also when the arguments have no service, as in edit mode.
     */
    private var service: Service? = null

    /**
     * Set by markOldLoginUsed, passed on to the password screen, and read back in onRestoreState.
     */
    private var oldLoginUsed = false

    private var searchDisposable: Disposable? = null

    val logins: LiveData<List<String>> get() = loginsLiveData

    fun openPasswordScreen(login: String) {
        dispatch(AccountPasswordActivity.createServiceScreen(service, login, oldLoginUsed))
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        oldLoginUsed = savedState.getBoolean(SAVE_IS_OLD_LOGIN_USED_STATE)
    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        // Writes the flag into the bundle under the same key that onRestoreState reads.
        arguments.putBoolean(SAVE_IS_OLD_LOGIN_USED_STATE, oldLoginUsed)
    }

    fun markOldLoginUsed() {
        oldLoginUsed = true
    }

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        // This key has the same string value as AccountLoginActivity's service extra.
        service = arguments?.getParcelable<Service>(SERVICE_EXTRA)
        searchLogins()
    }

    fun onLoginChanged(currentInput: String) {
        searchLogins(currentInput)
    }

    /**
     * Loads the login suggestions for [login], which may be null.
     */
    private fun searchLogins(login: String? = null) {
        // Disposing the earlier search keeps a slower, older result from overwriting the
        // suggestions for newer input.
        searchDisposable?.dispose()
        setState(UiState.ofLoading(true))
        // The subscription is also registered with the base class's disposables, and kept in
        // searchDisposable so the next search can cancel it.
        addDisposable(
            Single.fromCallable(Callable { accountsInteractor.searchLogins(login) })
                .compose(schedulers.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(Consumer<List<String>> { loginsLiveData.postValue(it) }, LoginErrorConsumer())
                .also { searchDisposable = it }
        )
    }

    /**
     * Returns [login] as the result of the screen.
     */
    fun openEditScreen(login: String) {
        dispatch(
            NavigationCommand(
                extras = Bundle().apply {
                    putString(AccountLoginActivity.LOGIN_EXTRA, login)
                },
                resultOnly = true
            )
        )
    }

    override fun onResult(requestCode: Int, resultData: Bundle?) {
        super.onResult(requestCode, resultData)
        when (requestCode) {
            // Results arriving with request code 104, the code newServiceIntent uses, are passed
            // on unchanged as this screen's own result.
            104 -> dispatch(
                NavigationCommand(extras = resultData, resultOnly = true)
            )
        }
    }

    companion object {
        private const val SAVE_IS_OLD_LOGIN_USED_STATE = "save_is_old_login_used_state"
        private const val SERVICE_EXTRA = "service_extra"
    }
}
