/*
 * Runs the main screen's startup and launch-extra handling. On initialization it attaches a
 * first-sync watcher, runs ResetQuotaCallable and syncs services once. On a first, non-restored
 * init it also runs PurgeExpiredBlobsCallable and handles the launch Bundle. Most background jobs
 * follow one chain: set a loading UiState, run a callable on the shared schedulers, attach
 * ErrorNotifier and CompletionNotifier, then register the subscription with addDisposable. Several
 * handlers may fire from one Bundle: open-source analytics, opening a paper by id, applying a
 * filter tag, and opening the current paper. Helper consumers reach back into the internal fields,
 * such as tagFilter, alertState and resourceManager.
 */
package me.gardavia.screens.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.core.PaperScreenProvider
import me.gardavia.model.DocumentCountry
import me.gardavia.core.stats.StatsReporter
import me.gardavia.model.ConfigFacade
import me.gardavia.overview.SectionsPresenter
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagInteractor
import me.gardavia.prefill.TagsStore
import me.gardavia.orders.Preferences
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.accounts.ServiceRepository
import me.gardavia.di.modules.ConfigRepository
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.auth.local.SessionManager
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.start.greeting.GreetingActivity

class MainViewModel(
  serviceInteractor: ServiceRepository,
  deletedDocumentsInteractor: SectionsPresenter,
  synchronizer: SyncOrchestrator,
  preferences: Preferences,
  analyticsInteractor: StatsReporter,
  tagFilter: TagsStore,
  tagInteractor: TagInteractor,
  getPaperUseCase: PaperScreenProvider,
  resourceManager: ResourceManager,
  localAuthManager: SessionManager,
  configInteractor: ConfigFacade,
  quotaInteractor: DocumentsLimitChecker,
  configResourcesRepository: ConfigRepository,
  rxPreferencesFactory: RxPreferencesHolder
) : BaseViewModel(rxPreferencesFactory) {

    private companion object

    /**
     * Read-only views of the mutable states below. Those states are internal so package classes
     * such as TagNotFoundConsumer can write them.
     */
    val syncBusyLiveData: LiveData<Boolean>
        get() = syncBusyState

    val alertLiveData: LiveData<String>
        get() = alertState

    internal val syncBusyState: MutableLiveData<Boolean> = MutableLiveData()
    internal val configInteractor: ConfigFacade = configInteractor
    private val configResourcesRepository: ConfigRepository = configResourcesRepository
    private val getPaperUseCase: PaperScreenProvider = getPaperUseCase
    private val localAuthManager: SessionManager = localAuthManager
    private val preferences: Preferences = preferences
    private val quotaInteractor: DocumentsLimitChecker = quotaInteractor
    internal val resourceManager: ResourceManager = resourceManager
    /**
     * onArguments writes this flag into the bundle under state_service_updated, and onRestoreState
     * reads it back, so the service sync does not repeat after a restore.
     */
    private var serviceUpdated = false
    internal val serviceInteractor: ServiceRepository = serviceInteractor
    internal val deletedDocumentsInteractor: SectionsPresenter = deletedDocumentsInteractor
    internal val analyticsInteractor: StatsReporter = analyticsInteractor
    internal val alertState: MutableLiveData<String> = MutableLiveData()
    internal val tagFilter: TagsStore = tagFilter
    private val tagInteractor: TagInteractor = tagInteractor
    internal val synchronizer: SyncOrchestrator = synchronizer


    internal fun clearQuotaAndSettings() {
        quotaInteractor.resetQuota()
        configResourcesRepository.refreshIfExpired("gardavia_offer_settings")
    }

    private fun handleDocOpenFrom(args: Bundle?) {
        val source = args?.getString("extra_doc_open_from")
        // A null authorizedLiveData value passes this check, as true does. A Bundle without a
        // non-empty extra_doc_open_from does nothing here.
        if (args != null && authorizedLiveData.value != false && !source.isNullOrEmpty()) {
            if (source == "shortcut") {
                val startTab = args.getString("EXTRA_MAIN_ACTIVITY_START_TAB")
                if (startTab != null) {
                    var tag = "Documents"
                    // Maps the shortcut's start tab to an analytics name: note gives Notes,
                    // password gives Profiles and finance gives Finance. Document or any other
                    // value keeps Documents, so startTab "password" tracks "Profiles".
                    when (startTab) {
                        "note" -> tag = "Notes"
                        "document" -> {
                        }
                        "password" -> tag = "Profiles"
                        "finance" -> tag = "Finance"
                    }
                    analyticsInteractor.trackTab(tag)
                    return
                }
                // A shortcut launch without a start tab tracks nothing and never reads the paper
                // id.
                return
            }
            // handlePaperId reads this same key, so a non-shortcut source with a paper id both
            // records the open and opens the paper.
            val paperId = args.getString("EXTRA_MAIN_PAPER_ID")
            if (paperId != null) {
                setState(UiState.ofLoading(true))
                val trackOpenedDisposable = Single.fromCallable(TrackPaperOpenedCallable(paperId, this, source)).compose(schedulers().applySingleSchedulers()).doOnEvent(ErrorNotifier(this, true)).doFinally(CompletionNotifier(this, true)).subscribe(NoOpConsumer<Unit>(), ErrorLogConsumer<Unit>())
        
                addDisposable(trackOpenedDisposable)
            }
        }
    }

    private fun handleOpenKind(args: Bundle?) {
        // getBoolean defaults to false, so this only runs when extra_open_kind is explicitly true.
        if (args != null && args.getBoolean("extra_open_kind")) {
            setState(UiState.ofLoading(true))
            val openPaperConsumer = Single.fromCallable(CurrentPaperCallable(this)).compose(
                schedulers().applySingleSchedulers()).doOnEvent(ErrorNotifier(this, true)).doFinally(CompletionNotifier(this, true)).subscribe(PaperOpenConsumer<DocumentCountry>(this),
                ErrorConsumerSimple<DocumentCountry>()
            )
            addDisposable(openPaperConsumer)
        }
    }

    private fun handlePaperId(args: Bundle?) {
        if (args != null) {
            val paperId = args.getString("EXTRA_MAIN_PAPER_ID")
            if (paperId != null) {
                // Unlike the other handlers, this lookup sets no loading UiState and has no
                // ErrorNotifier or CompletionNotifier hooks.
                val openPaperDisposable = getPaperUseCase.getPaperScreen(paperId)
                    .compose(schedulers().applySingleSchedulers())
                    .subscribe(
                        IntentForwardConsumer(this),
                        PaperNotFoundConsumer(this)
                    )
                addDisposable(openPaperDisposable)
            }
        }
    }

    private fun loadDocuments() {
        setState(UiState.ofLoading(true))
        addDisposable(Single.fromCallable(ResetQuotaCallable<Unit>(
            this
        ))
            .compose(schedulers().applySingleSchedulers())
            .doOnEvent(ErrorNotifier(this, true))
            .doFinally(CompletionNotifier(this, true))
            .subscribe(EmptyConsumer<Unit>(), ErrorConsumerWithCheck<Unit>())
        )
    }

    /**
     * The action runs once either way. It runs at once when the Bundle has no filter tag, or from
     * doFinally after the lookup succeeds, fails or is disposed.
     */
    private fun loadFilterTag(args: Bundle?, action: () -> Unit = EmptyAction) {
        val extra = args?.getParcelable<Tag>("EXTRA_MAIN_ACTIVITY_FILTER_TAG")
        if (extra == null) {
            action()
            return
        }
        val findDisposable = tagInteractor.findTag(extra)
            .compose(schedulers().getSingleTransformer<Tag>())
            .doFinally(action)
            .subscribe(TagFilterConsumer(this),
                TagNotFoundConsumer(this))
        addDisposable(findDisposable)
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        bundle.putBoolean("state_service_updated", serviceUpdated)
    }

    /**
     * Every call repeats the first-sync watcher and ResetQuotaCallable. The service sync is
     * guarded by serviceUpdated, and the rest only runs when isFirstInit() is true.
     */
    override fun onInitialize(args: Bundle?) {
        super.onInitialize(args)
        syncFirstTime()
        loadDocuments()
        if (!serviceUpdated) {
            setState(UiState.ofLoading(true))
            val result = Single.fromCallable(SyncServicesCallable<Unit>(this))
                    .compose(schedulers().applySingleSchedulers())
                    .doOnEvent(ErrorNotifier(this, true))
                    .doFinally(CompletionNotifier(this, true))
                    .subscribe(NoOpResultConsumer<Unit>(), ErrorLogAndReportConsumer<Unit>())

            addDisposable(result)

            // Set right after subscribing, not on success, so a failed service sync is not retried
            // by later calls.
            serviceUpdated = true
        }
        if (isFirstInit()) {
            // Passed to loadFilterTag, so StartSyncAction runs only after any filter-tag lookup
            // has finished.
            val action: () -> Unit = StartSyncAction(this)
            // A model restored from saved state only runs the reset action, and both the refresh
            // and the launch extras are skipped.
            if (justRestored()) {
                action()
                return
            }
            setState(UiState.ofLoading(true))
            val purgeDisposable = Single.fromCallable(PurgeExpiredBlobsCallable(this)).compose(schedulers().applySingleSchedulers()).doOnEvent(
                ErrorNotifier(this, true)).doFinally(CompletionNotifier(this, true)).subscribe(
                NoOpResultConsumer<Unit>(), ErrorConsumerBasic<Unit>()
            )
            addDisposable(purgeDisposable)
            // The handlers start in this order, but each starts its own asynchronous job, so
            // results can arrive in any order.
            handleDocOpenFrom(args)
            handlePaperId(args)
            loadFilterTag(args, action)
            handleOpenKind(args)
            return
        }
    }

    private fun syncFirstTime() {
        // The preference defaults to true, so the watcher is attached unless key_first_sync has
        // been stored as false.
        if (preferences.getBoolean("key_first_sync", true)) {
            addDisposable(
                synchronizer.observeState().subscribeOn(schedulers().computation()).observeOn(schedulers().mainThread()).subscribe(
                    SyncStateConsumer(this)
                ))
        }
    }

    internal fun syncIfAuthorized() {
        // Only an explicit true passes. Here a null value counts as not authorized, unlike in
        // handleDocOpenFrom.
        if (authorizedLiveData.value == true) {
            // take(1) ends the stream after the first state that passes SyncProgressFilter, so
            // each call starts at most one completable.
            addDisposable(
                synchronizer.observeState()
                    .filter(SyncProgressFilter)
                    .take(1L).flatMapCompletable(
                        SyncEventToCompletable(this)
                    ).subscribeOn(schedulers().background()).subscribe(EmptyRunnable,
                        ErrorLogOnlyConsumer
                    ))
        }
    }

    override fun createSyncSubscription(): Disposable? {
        return null
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        // getBoolean returns false for a missing key, so a bundle without it lets the service sync
        // run again.
        serviceUpdated = savedState.getBoolean("state_service_updated")
    }

    /**
     * Unlike onInitialize, new arguments are handled without the first-init or restore checks, and
     * the filter lookup gets no follow-up action.
     */
    override fun onSaveState(args: Bundle?) {
        // handleOpenKind runs before handlePaperId here, the reverse of their order in
        // onInitialize.
        handleDocOpenFrom(args)
        handleOpenKind(args)
        handlePaperId(args)
        loadFilterTag(args)
    }

    fun onStartClicked() {
        // With an explicit true, the password-requested flag is set and the screen finishes. False
        // or null opens the greeting screen instead.
        if (authorizedLiveData.value == true) {
            localAuthManager.setPasswordRequested(true)
            finish()
        } else {
            dispatch(GreetingActivity.createScreenConfig())
        }
    }
}
