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

class DetailPresenter(
        private val accountsInteractor: AccountRepository,
        private val widgetInteractor: WidgetPresenter,
        private val analytics: AnalyticsTracker
) : BaseViewModel() {

    val accountData: LiveData<Account>
        get() = accountLiveData
    private val accountLiveData: MutableLiveData<Account>
    /**
     * Guards the Display counter so it is incremented at most once per presenter instance.
     */
    private var accountLoaded: Boolean = false

    init {
        accountLiveData = MutableLiveData()
    }

    override fun onInitialize(args: Bundle?) {
        if (args == null) {
            // The screen cannot work without the account id passed by
            // DetailAccountActivity.screenFor.
            throw IllegalStateException("Arguments for DetailAccountActivity must not be null")
        }
        super.onInitialize(args)

        val accountId = args.getString("me.gardavia.extra.ACCOUNT_ID")
        // Throws if the extra is absent, since there is no account to show.
        loadAccount(accountId!!)
    }

    fun openOldData(paperId: String) {
        dispatch(OldDataActivity.screenFor(paperId = paperId))
    }

    fun editAccount() {
        accountLiveData.a()?.let { account ->
            dispatch(ModifyAccountActivity.screenFor(account))
        }
    }

    fun copyLogin() {
        accountLiveData.a()?.let { account ->
            analytics.tracker.trackLoginCopied(account.paper.uid, account.service?.name
                    ?: "")
            // Login and password copies both increment the same Copy counter.
            savePaper(account.paper, CounterKind.Copy)
        }
    }

    fun copyPassword() {
        accountLiveData.a()?.let { account ->
            analytics.tracker.trackPasswordCopied(account.paper.uid, account.service?.name
                    ?: "")
            savePaper(account.paper, CounterKind.Copy)
        }
    }

    /**
     * Revealing only tracks analytics; no counter is incremented.
     */
    fun revealPassword() {
        accountLiveData.a()?.let { account ->
            analytics.tracker.trackPasswordShown(account.paper.uid, account.service?.name
                    ?: "")
        }
    }

    fun openWebsite() {
        // Plain let, so url can be null here; a missing account, service or blank url opens
        // nothing.
        accountLiveData.a()?.service?.url.let { url ->
            if (!url.isNullOrBlank()) {
                dispatch(NavigationCommand(
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ))
            }
        }
    }

    private fun loadAccount(id: String): e.b.b.c_2 {
        // Loading is shown until the success or error callback replaces the state.
        setState(UiState.ofLoading(true))
        return accountsInteractor.getAccount(id)
                .a(success.ui())
                .a(
                        {
                            setState(UiState.ofSuccess(silent = false))
                            // Posting the account triggers the activity's rendering and result
                            // intent.
                            accountLiveData.b(it)

                            analytics.tracker.trackAccountOpened(id, it.service?.name ?: "")
                            // the display counter is updated only on the first load
                            if (!accountLoaded) {
                                savePaper(it.paper, CounterKind.Display)
                                accountLoaded = true
                            }
                        },
                        {
                            // The exception message may be null.
                            setState(UiState.ofMessage(it.message))
                            o.a.b_2.b(it)
                        }
                )
                .also { addDisposable(it) }
    }

    private fun savePaper(paper: Paper, counterKind: CounterKind) {
        // Wrapping the increment in a Callable defers the write until subscription. Errors are
        // consumed, so a failed counter update never breaks the screen.
        e.b.v.c(Callable { widgetInteractor.incrementCounter(paper, counterKind) })
                .a(success.io())
                .a(ErrorNotifier(this, false))
                .b(CompletionNotifier(this, false))
                .a({}, { o.a.b_2.b(it) })
                .also { addDisposable(it) }
    }
}
