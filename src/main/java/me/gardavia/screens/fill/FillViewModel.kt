/*
 * Runs the document-fill screen. onInitialize either loads autofill accounts, or sends the user to
 * the splash screen when there is no active session, or loads a profile from the bundle's data
 * string. In single-choice mode a tap submits that document at once. In multichoice mode a tap
 * flips selection flags, and submitSelected later submits the chosen documents. submitDocuments
 * builds a URI on the computation scheduler and opens it as a deep link. Failures reach
 * handleError, which records analytics and then either emits a one-shot needsAuth event or opens
 * the error's URI.
 */
package me.gardavia.screens.fill

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.core.PaperSource
import me.gardavia.documents.Document
import me.gardavia.currency.PaperView
import me.gardavia.orders.Preferences
import me.gardavia.core.stats.StatsReporter
import me.gardavia.domain.auth.AuthStateResolver
import me.gardavia.domain.provider.DocumentsResult
import me.gardavia.domain.provider.EmptyState
import me.gardavia.domain.provider.VkDataProvider
import me.gardavia.domain.provider.VkDataProviderException
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.start.splash.SplashActivity

class FillViewModel(
    internal val provideDocsInteractor: VkDataProvider,
    internal val intentFactory: StoreIntentFactory,
    private val analytics: AnalyticsTracker,
    private val encryptInteractor: AuthStateResolver,
    private val preferences: Preferences,
    private val analyticsInteractor: StatsReporter,
    private val requestingAppPackageProvider: RequestingAppResolver
) : BaseViewModel() {

    /**
     * This stays null until ProfileConsumer sets it. While it is null a tap goes through the
     * single-choice branch, and submitDocuments then does nothing, so taps are ignored.
     */
    internal var profile: DocumentsResult? = null
    /**
     * This holds the profile's items. toggleSelection changes the entities inside it in place
     * rather than posting a new list.
     */
    internal val documents = MutableLiveData<List<ListItem>>()
    internal val documentRequest = MutableLiveData<EmptyState>()
    /**
     * This is a one-shot pulse: it is set to an index and then straight back to null, so observers
     * must skip null.
     */
    private val selectedIndex = MutableLiveData<Int>()
    internal val loading = MutableLiveData<Boolean>()
    private val needsAuth = MutableLiveData<Boolean>()
    /**
     * This is filled only on the autofill path by ProviderResultConsumer, and is separate from
     * documents.
     */
    internal val displayedDocuments = MutableLiveData<List<ListItem>>()

    val displayedDocumentsLiveData: LiveData<List<ListItem>> = displayedDocuments
    val documentsLiveData: LiveData<List<ListItem>> = documents
    val documentRequestLiveData: LiveData<EmptyState> = documentRequest
    val selectedIndexLiveData: LiveData<Int> = selectedIndex
    val loadingLiveData: LiveData<Boolean> = loading
    val needsAuthLiveData: LiveData<Boolean> = needsAuth

    private fun collectSelectedDocuments(): List<PaperSource> {
        // Only PaperItem entries whose entity reports isSelected are kept, and they keep list
        // order. A missing list gives an empty result.
        val docs = documents.value.orEmpty().mapNotNull {
            (it as? PaperItem)?.paperEntity?.selectedOnly()
        }
        return docs
    }

    /**
     * A PaperView and a Document each count as selected by their own isSelected flag.
     */
    private fun PaperSource.selectedOnly(): PaperSource? {
        return when {
            this is PaperView && this.isSelected -> this
            this is Document && this.isSelected -> this
            else -> null
        }
    }

    fun toggleSelection(document: PaperSource) {
        // Without multichoice the tapped document is submitted at once
        if (profile?.request?.multichoice != true) {
            submitDocuments(listOf(document))
            return
        }
        // Items are matched by equality with the tapped entity, so every equal item is toggled and
        // each one pulses its own index.
        documents.value?.forEachIndexed { index, item ->
            if (item !is PaperItem || item.paperEntity != document)
                return@forEachIndexed
            when (val paperEntity = item.paperEntity) {
                is Document -> {
                    paperEntity.isSelected = !paperEntity.isSelected
                    selectedIndex.value = index
                    selectedIndex.value = null
                }
                is PaperView -> {
                    paperEntity.isSelected = !paperEntity.isSelected
                    selectedIndex.value = index
                    selectedIndex.value = null
                }
            }
        }
    }

    /**
     * With no profile this does nothing, and no loading state is set.
     */
    private fun submitDocuments(list: List<PaperSource>) {
        profile?.let { currentProfile ->
            setState(UiState.ofLoading(true))
            // Building the URI runs on the computation scheduler; an exception thrown there
            // reaches ListErrorConsumer. The consumers navigate, so they run on the main thread.
            Single.fromCallable(FillDocsCallable(currentProfile, this, list))
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnTerminate(CompletionNotifier(this, true))
                .subscribe(OpenUriConsumer(this, list), ListErrorConsumer(this, list))
                .also { addDisposable(it) }
        }
    }

    /**
     * Errors of other types get no handling here beyond the caller's logging.
     */
    internal fun handleError(error: Throwable) {
        if (error is VkDataProviderException) {
            analytics.tracker.trackFillFromVkError(error.details, error.fields?.toTypedArray(), error.code)
            // Code 3 skips the deep-link step below.
            if (error.code == 3) {
                // Reset right away so the event is delivered only once
                needsAuth.value = true
                needsAuth.value = null
                return
            }
            // Only an exception that carries a URI opens it as a deep link.
            error.uri?.let {
                dispatch(intentFactory.deepLinkIntent(it))
            }
        }
    }

    fun trackEvent(screenName: String?) {
        this.analyticsInteractor.trackScreen(screenName)
    }

    /**
     * Results go to ProviderResultConsumer, and failures are only logged.
     */
    private fun loadDocument(packageName: String?) {
        provideDocsInteractor.loadAccounts(packageName)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(ProviderResultConsumer(this), LogErrorConsumer)
            .also { addDisposable(it) }
    }

    /**
     * Unlike the account load, failures here go through handleError.
     */
    private fun loadProfile(uri: String?) {
        provideDocsInteractor.loadProvidingData(uri)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(ProfileConsumer(this), ProfileErrorConsumer(this))
            .also { addDisposable(it) }
    }

    private fun isAutofillNeeded(data: Bundle?): Boolean {
        // A null bundle or a missing key yields false, so the profile path runs.
        return data?.getBoolean("extra_autofill_needed", false) == true
    }

    override fun onInitialize(data: Bundle?) {
        super.onInitialize(data)

        if (isAutofillNeeded(data)) {
            if (!encryptInteractor.hasActiveSession())
                // These flags clear the current task, so the splash screen starts in a fresh task.
                dispatch(NavigationCommand(SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            else
                loadDocument(requestingAppPackageProvider.resolvePackageName(data))
        } else {
            // A missing bundle or key passes null to the provider.
            loadProfile(data?.getString("data_extras"))
        }
    }

    fun cancel() {
        // Falls back to finish() when there is no profile or the request has no cancel link.
        profile?.request?.cancelDeeplink?.let {
            dispatch(intentFactory.deepLinkIntent(Uri.parse(it), true))
        } ?: finish()
    }

    /**
     * If nothing is selected but a profile is loaded, an empty list is still submitted.
     */
    fun submitSelected() {
        submitDocuments(collectSelectedDocuments())
    }

    companion object
}
