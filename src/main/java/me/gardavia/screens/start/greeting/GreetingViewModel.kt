/*
 * Holds the greeting screen's navigation and fast sign-in logic. Two LiveData carry state to the
 * activity: a visibility flag persisted in preferences and the accounts list from the config
 * facade. The accounts lookup and the phone submission both run as Singles. Each sets the loading
 * state before it subscribes and registers its disposable through addDisposable.
 */
package me.gardavia.screens.start.greeting

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.PhoneNumberSubmitter
import me.gardavia.indexing.IndexingFlags
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.MainActivity

class GreetingViewModel(
    private val appPreferences: Preferences,
    internal val fastAuthUseCase: PhoneNumberSubmitter,
    internal val configInteractor: ConfigFacade,
    private val featureToggleManager: IndexingFlags
) : BaseViewModel() {

    private val fastAuthVisible = MutableLiveData<Boolean>()
    /**
     * Internal and mutable so that AccountsConsumer can write to it; the activity reads it through
     * getAccounts.
     */
    internal val accounts = MutableLiveData<List<String>>()

    fun navigateToSignUp() {
        // The flag is stored before the sign-up intent is dispatched.
        appPreferences.putBoolean("key_clear_stack_after_auth", true)
        dispatch(SignUpActivity.createIntent(false))
    }

    fun getAccounts(): LiveData<List<String>> {
        return accounts
    }

    fun getFastAuthVisible(): LiveData<Boolean> {
        return fastAuthVisible
    }

    fun navigateToMain() {
        dispatch(MainActivity.FACTORY.createIntent())
    }

    fun toggleFastAuthVisibility() {
        // Null counts as hidden: null or false becomes true, and true becomes false.
        val visible = fastAuthVisible.value != true
        // The new value is persisted so that onInitialize restores it, then published to the
        // activity's observer.
        appPreferences.putBoolean("key_fast_auth_visible", visible)
        fastAuthVisible.value = visible
    }

    override fun onInitialize(state: Bundle?) {
        super.onInitialize(state)
        // Defaults to false, so the button starts hidden until the title is tapped three times.
        fastAuthVisible.value = appPreferences.getBoolean("key_fast_auth_visible", false)
        if (featureToggleManager.isEnabled) {
            setState(UiState.ofLoading(true))
            // A lookup error is only logged by ErrorLogConsumer; the notifiers run on every
            // success or error event and on dispose.
            val single = Single.fromCallable(GetAccountsCallable(this))
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(AccountsConsumer<Any>(this), ErrorLogConsumer())
            addDisposable(single)
        }
    }

    /**
     * Called from AccountItemClickListener with the chosen entry. On success it dispatches the
     * main screen; on failure it shows the error message as the UI state.
     */
    fun signInWithPhone(phone: String) {
        setState(UiState.ofLoading(true))

        val single = Single.fromCallable(FastAuthCallable(this, phone))
            .compose(success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe(FastAuthSuccessConsumer<Any>(this), FastAuthErrorConsumer(this))

        addDisposable(single)
    }
}
