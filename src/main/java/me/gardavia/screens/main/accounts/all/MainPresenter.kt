/*
 * View model for the accounts tab: it feeds account groups, services and flags into LiveData for
 * the UI, and turns UI events into navigation through dispatch. onInitialize starts a one-shot
 * services refresh. Unless authorizedState holds false, it then subscribes to account cards and
 * profile papers. If it is false, an empty success state is published instead. Each subscription
 * goes to addDisposable. One-shot Single work is wrapped in ErrorNotifier and CompletionNotifier.
 * On return from an account's detail screen, a review-prompt check fills askForReviewLive.
 */
package me.gardavia.screens.main.accounts.all

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.accounts.Account
import me.gardavia.accounts.AccountRepository
import me.gardavia.accounts.Service
import me.gardavia.accounts.ServiceRepository
import me.gardavia.core.autofill.AutofillChecker
import me.gardavia.core.review.ReviewPromptPolicy
import me.gardavia.orders.Preferences
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.screens.autofillbanner.EnableAutofillServiceActivity
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.GroupedPaperFinder
import me.gardavia.screens.main.PaperListViewModel
import me.gardavia.screens.main.adapters.ItemGroup
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginActivity
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceActivity
import me.gardavia.screens.main.tabs.accounts.categories.AccountCategoriesActivity
import me.gardavia.screens.main.tabs.accounts.detail.DetailAccountActivity
import me.gardavia.screens.main.tabs.oldcopies.OldCopiesActivity
import me.gardavia.screens.search.AllDocumentsSearchActivity

class MainPresenter(
	private val preferences: Preferences,
	internal val accountsInteractor: AccountRepository,
	internal val rateInteractor: ReviewPromptPolicy,
	internal val serviceInteractor: ServiceRepository,
	internal val analytics: AnalyticsTracker,
	internal val synchronizer: SyncOrchestrator,
	private val autofillAvailabilityUseCase: AutofillChecker,
	rxPreferencesFactory: RxPreferencesHolder
) : PaperListViewModel<AccountGroup>(rxPreferencesFactory) {

	/**
	 * The mutable fields are internal so the consumers and callables in this package can write
	 * them, while the UI reads the LiveData properties below.
	 */
	internal val documentsLive = MutableLiveData<List<AccountGroup>>()
	internal val askForReviewLive = MutableLiveData<Boolean>()
	internal val accountsLive = MutableLiveData<List<Service>>()
	internal val hasAccountsLive = MutableLiveData<Boolean>()

	/**
	 * Wraps documentsLive, and paperController returns this same instance on every read.
	 */
	private val documentsHolder = GroupedPaperFinder<Account, AccountGroup>(documentsLive)

	init {
		// The init block runs in declaration order, after documentsLive and documentsHolder above
		// exist but before the public properties below are set.
		observeWhile(documentsLive, AccountsCountUpdater(this), AccountNamesMapper)
	}

	val documents: LiveData<List<AccountGroup>> = documentsLive

	@Suppress("MemberVisibilityCanBePrivate")
	val accounts: LiveData<List<Service>> = accountsLive

	val hasAccounts: LiveData<Boolean> = hasAccountsLive

	val askForReview: LiveData<Boolean> = askForReviewLive

	override val paperController: GroupedPaperFinder<Account, AccountGroup> get() = documentsHolder

	/**
	 * The subscription is passed to addDisposable and kept as the current subscription.
	 */
	private fun loadAccounts(): Disposable {
		val subscription = accountsInteractor.observeAllAccountCards()
			.compose(schedulers.forStream())
			.subscribe(GroupsConsumer(this), ErrorConsumer(this))

		addDisposable(subscription)
		this.subscription = subscription
		return subscription
	}

	private fun syncAndRefresh() {
		val subscription = Single.fromCallable(VisibleServicesCallable(this))
			.compose(schedulers.applySingleSchedulers())
			.doOnEvent(ErrorNotifier(this, false))
			.doOnDispose(CompletionNotifier(this, false))
			.subscribe(ListConsumer(this), ErrorLogConsumer())

		addDisposable(subscription)
	}

	private fun loadServices() {
		val subscription = accountsInteractor.getProfilePapers()
			.compose(schedulers.forStream())
			.subscribe(AccountsNonEmptyConsumer(this), ErrorLogger)

		addDisposable(subscription)
	}

	/**
	 * Each time the base class asks for a sync subscription, it gets a fresh account-card stream
	 * from loadAccounts.
	 */
	override fun createSyncSubscription(): Disposable = loadAccounts()

	fun openOldCopies() {
		dispatch(OldCopiesActivity.createScreen("profiles"))
	}

	fun openServiceChoice() {
		dispatch(ServiceChoiceActivity.createNavigation())
	}

	fun openAllDocumentsSearch() {
		dispatch(AllDocumentsSearchActivity.createArguments(AccountsFragment::class.java))
	}

	/**
	 * The intent is sent only if setup is needed, the banner flag is not stored, and authorizedState (the authorized zone) is
	 * true.
	 */
	fun showAutofillBannerIfNeeded() {
		// The check `== true` also turns away null, so nothing is sent while the authorized state
		// is still unknown.
		if (autofillAvailabilityUseCase.needsAutofillSetup()
			&& !preferences.getBoolean("key_autofill_banner_showed", false)
			&& authorizedState.value == true) {
			dispatch(EnableAutofillServiceActivity.createIntent())
		}
	}

	override fun onInitialize(arguments: Bundle?) {
		super.onInitialize(arguments)
		syncAndRefresh()

		// Only an explicit false skips loading; a null value still goes on to loadAccounts and
		// loadServices.
		val isBusy = authorizedState.value
		if (isBusy == false) {
			hasAccountsLive.setValue(false)
			documentsLive.setValue(emptyList())
			setState(UiState.ofSuccess(true))
		} else {
			loadAccounts()
			loadServices()
		}
	}

	override fun onResult(requestCode: Int, result: Bundle?) {
		super.onResult(requestCode, result)
		// 100 is the request code openAccountDetail passes to DetailAccountActivity, so this runs
		// on return from an account's detail screen.
		if (requestCode == 100) {
			// A missing result or extra gives 0, which is still passed to the review policy.
			val creationTime =
				result?.getLong("me.gardavia.extra.ACCOUNT_CREATION_TIME") ?: 0L
			setState(UiState.ofLoading(true))

			val subscription = Single.fromCallable(ShouldAskForReviewCallable(this, creationTime))
				.compose(schedulers.applySingleSchedulers())
				.doOnEvent(ErrorNotifier(this, true))
				.doOnDispose(CompletionNotifier(this, true))
				.subscribe(SetFlagConsumer(this),
					CreatedAccountErrorLogger()
				)

			addDisposable(subscription)
		}
	}

	fun openCategory(group: ItemGroup<*>) {
		// The group must be an AccountGroup; any other ItemGroup makes the cast throw
		// ClassCastException.
		dispatch(AccountCategoriesActivity.newScreen(
			(group as AccountGroup).category, group.title
		))
	}

	fun openAccountDetail(account: Account) {
		dispatch(DetailAccountActivity.newScreen(account.paper.uid, 100))
	}

	fun openAccountLogin(service: Service) {
		dispatch(AccountLoginActivity.newServiceIntent(service))
	}

	fun handleAccountLongTap(accountId: String) {
		// Deletion runs in AccountLongTapCallable on the Single schedulers; success is dropped by
		// NoOpConsumer, and errors are logged at both Timber levels.
		val subscription =
			Single.fromCallable(AccountLongTapCallable(this, accountId))
				.compose(schedulers.applySingleSchedulers())
				.doOnEvent(ErrorNotifier(this, false))
				.doOnDispose(CompletionNotifier(this, false))
				.subscribe(NoOpConsumer(), ErrorLogAndReportConsumer())

		addDisposable(subscription)
	}
}
