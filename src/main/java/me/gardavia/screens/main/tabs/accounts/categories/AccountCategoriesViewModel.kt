/*
 * Loads the accounts of one category for AccountCategoriesActivity and handles the result of that
 * account's detail screen. categories exposes the loaded accounts as PaperItem rows through
 * AccountSummaryMapper, and progress carries the answer from the review prompt policy.
 * onInitialize must receive the navigation arguments, and each subscription is handed to
 * addDisposable.
 */
package me.gardavia.screens.main.tabs.accounts.categories

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.functions.Action
import me.gardavia.accounts.Account
import me.gardavia.accounts.AccountRepository
import me.gardavia.core.review.ReviewPromptPolicy
import me.gardavia.helpers.map
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity
import timber.log.Timber

class AccountCategoriesViewModel(
    private val accountsInteractor: AccountRepository,
    private val rateInteractor: ReviewPromptPolicy
) : BaseViewModel() {

    private val categoriesData: MutableLiveData<List<Account>> = MutableLiveData()
    val categories: LiveData<List<PaperItem>>
        get() = categoriesData.map(AccountSummaryMapper)

    private val progressData: MutableLiveData<Boolean> = MutableLiveData()
    val progress: LiveData<Boolean>
        get() = progressData

    override fun onInitialize(arguments: Bundle?) {
        arguments ?: throw IllegalStateException("Arguments for AccountCategoriesActivity must not be null")
        super.onInitialize(arguments)

        val category = arguments.getString(CATEGORY_EXTRA)!!
        val state = message.value
        // checkEmpty is true when the current message has no error or is still loading; for
        // example, a message holding an error with isLoading false gives false, so an empty result
        // then sets no success state.
        loadAccounts(category, state?.error == null || state.isLoading)
    }

    private fun loadAccounts(category: String, checkEmpty: Boolean) {
        accountsInteractor.getAccountsForCategory(category)
            .compose(schedulers().getMaybeTransformer())
            .subscribe(
                {
                    categoriesData.value = it
                    if (it.isEmpty() && checkEmpty) setState(UiState.ofSuccess(true))
                },
                ErrorLogger,
                Action {
                    // On completion without a value, success is set only if categoriesData already
                    // holds an empty list; when it was never set, the null-safe check yields false
                    // and nothing happens.
                    if (checkEmpty && categoriesData.value?.isEmpty() == true) setState(UiState.ofSuccess(true))
                }).also { addDisposable(it) }
    }

    fun onAccountItemClicked(account: Account) {
        dispatch(DetailAccountActivity.newScreen(account.paper.uid, REQUEST_CODE_ACCOUNT_DETAIL))
    }

    override fun onResult(requestCode: Int, extras: Bundle?) {
        super.onResult(requestCode, extras)
        when (requestCode) {
            REQUEST_CODE_ACCOUNT_DETAIL -> {
                // A missing extras bundle or key gives 0 as the creation time.
                val accountCreationTime = extras?.getLong("me.gardavia.extra.ACCOUNT_CREATION_TIME") ?: 0L
                setState(UiState.ofLoading(true))
                Single.fromCallable { rateInteractor.shouldAskForReview(accountCreationTime) }
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, true))
                    .doOnDispose(CompletionNotifier(this, true))
                    .subscribe({
                        // The policy's boolean lands in progressData; a true value makes
                        // ShowDialogObserver open the dialog.
                        progressData.value = it
                    }, { Timber.e(it) }).also { addDisposable(it) }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_ACCOUNT_DETAIL = 100

        private const val CATEGORY_EXTRA = "CATEGORY_EXTRA"
    }
}
