/*
 * Holds the state behind the account detail screen. onInitialize reads the account id from the
 * launch arguments and starts one load, which publishes the account through accountData for the
 * activity to render. The tap handlers act only when an account is already present: they send
 * analytics events, dispatch navigation commands, or bump the widget counter for copies. The first
 * successful emission also bumps the display counter. Every subscription is registered through
 * addDisposable.
 */
package me.gardavia.screens.main.tabs.accounts.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Callable
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.accounts.Account
import me.gardavia.accounts.AccountRepository
import me.gardavia.widget.CounterKind
import me.gardavia.widget.WidgetPresenter
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.accounts.modify.ModifyAccountActivity
import me.gardavia.screens.olddata.OldDataActivity
import io.reactivex.Single
import timber.log.Timber
import io.reactivex.disposables.Disposable

class DetailPresenter(
        private val accountsInteractor: AccountRepository,
        private val widgetInteractor: WidgetPresenter,
        private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Exposes the mutable holder read-only, so only this presenter posts accounts.
     */
    val accountData: LiveData<Account>
        get() = accountLiveData
    private val accountLiveData: MutableLiveData<Account>
    /**
     * Set to true after the first successful emission and never reset, so later emissions from the
     * account stream do not count another display.
     */
    private var accountLoaded: Boolean = false

    init {
        accountLiveData = MutableLiveData()
    }

    override fun onInitialize(args: Bundle?) {
        if (args == null) {
            // The screen cannot work without the account id passed by
            // DetailAccountActivity.newScreen.
            throw IllegalStateException("Arguments for DetailAccountActivity must not be null")
        }
        super.onInitialize(args)

        val accountId = args.getString("me.gardavia.extra.ACCOUNT_ID")
        // The !! throws when the id extra is absent, for example when the screen is started
        // without newScreen.
        loadAccount(accountId!!)
    }

    fun openOldData(paperId: String) {
        dispatch(OldDataActivity.create(paperId))
    }

    fun editAccount() {
        // Reads the current value, so the call does nothing before the first load finishes.
        accountLiveData.value?.let { account ->
            dispatch(ModifyAccountActivity.screenFor(account))
        }
    }

    fun copyLogin() {
        accountLiveData.value?.let { account ->
            analytics.tracker.trackPasswordLoginCopied(account.paper.uid, account.service?.name
                    ?: "")
            // Login and password copies both bump the same Copy counter, so each copy of either
            // adds one.
            savePaper(account.paper, CounterKind.Copy)
        }
    }

    fun copyPassword() {
        accountLiveData.value?.let { account ->
            analytics.tracker.trackPasswordPasswordCopied(account.paper.uid, account.service?.name
                    ?: "")
            savePaper(account.paper, CounterKind.Copy)
        }
    }

    fun revealPassword() {
        // Revealing only sends an analytics event and leaves the widget counters unchanged.
        accountLiveData.value?.let { account ->
            analytics.tracker.trackPasswordPasswordShown(account.paper.uid, account.service?.name
                    ?: "")
        }
    }

    fun openWebsite() {
        // The plain let also runs for a null url; isNullOrBlank then filters out null, empty and
        // blank values, so only a non-blank string is parsed and opened.
        accountLiveData.value?.service?.url.let { url ->
            if (!url.isNullOrBlank()) {
                dispatch(NavigationCommand(
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ))
            }
        }
    }

    private fun loadAccount(id: String): Disposable {
        // Loading is shown before subscribing. A success clears it and posts the account, and a
        // failure replaces it with the error message.
        setState(UiState.ofLoading(true))
        return accountsInteractor.getAccount(id)
                .compose(success.forStream())
                .subscribe(
                        {
                            setState(UiState.ofSuccess(false))
                            // postValue hands the value to the main thread, so the activity's
                            // observer runs there even if the stream emits on another thread.
                            accountLiveData.postValue(it)

                            analytics.tracker.trackPasswordShown(id, it.service?.name ?: "")
                            // the display counter is updated only on the first load
                            if (!accountLoaded) {
                                savePaper(it.paper, CounterKind.Display)
                                accountLoaded = true
                            }
                        },
                        {
                            setState(UiState.ofMessage(it.message))
                            Timber.e(it)
                        }
                )
                .also { addDisposable(it) }
    }

    private fun savePaper(paper: Paper, counterKind: CounterKind) {
        // fromCallable delays incrementCounter until subscription and turns anything it throws
        // into an error, which the subscriber logs through Timber.
        Single.fromCallable(Callable { widgetInteractor.incrementCounter(paper, counterKind) })
                .compose(success.applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, false))
                .doOnDispose(CompletionNotifier(this, false))
                .subscribe({}, { Timber.e(it) })
                .also { addDisposable(it) }
    }
}
