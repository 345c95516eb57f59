/*
 * Backs the import screen where the user picks the document kind for the shared attachments. The
 * country from the base class and the typed query are combined into searchParams, and each change
 * reruns a search. Depending on the country, the search returns either a flat list of forms or a
 * popular section followed by one titled section per document type. Picking a form first runs the
 * document limit check for the number of attachments, then dispatches the paper screen in import
 * mode with those URIs and the source package.
 */
package me.gardavia.screens.import_attachment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentCountry
import me.gardavia.model.DocumentForm
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.papers.SearchFilter
import me.gardavia.helpers.toLiveData
import me.gardavia.helpers.zip
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.items.CategoryTitleItem
import me.gardavia.screens.common.items.FormItem
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.common.country.CountryViewModel
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import timber.log.Timber

class ChooseDocumentViewModel(
        private val formsInteractor: DocumentTypesInteractor,
        private val resourceManager: ResourceManager,
        private val searchFormsUseCase: SearchFilter,
        private val quotaInteractor: DocumentsLimitChecker,
        configInteractor: ConfigFacade,
        rxPreferencesFactory: RxPreferencesHolder,
        analytics: AnalyticsTracker)
    : CountryViewModel(rxPreferencesFactory, configInteractor, analytics) {

    /**
     * Read by onDocumentTypeSelected, so onInitialize must run first or the lateinit access
     * throws.
     */
    private lateinit var attachmentsUris: List<String>
    private var sourcePackage: String? = null

    /**
     * Starts as the empty string so a query value exists before the user types anything.
     */
    private val queryData = MutableLiveData<String>().apply { value = "" }

    /**
     * Declared after queryData and before resultsData because property initializers run in
     * declaration order and each one reads the one before it.
     */
    private val searchParams: LiveData<Pair<DocumentCountry, String>> =
            zip(selectedCountry, queryData)

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        // A missing bundle or key yields an empty list, so the limit check is then asked about
        // zero attachments.
        attachmentsUris = arguments?.getStringArrayList(EXTRA_ATTACHMENTS_URIS).orEmpty()
        sourcePackage = arguments?.getString(EXTRA_SOURCE_PACKAGE)
    }

    fun onQueryChanged(query: String) {
        queryData.value = query
    }

    fun onDocumentTypeSelected(form: DocumentForm) {
        setState(UiState.ofLoading(true))
        // The limit check's return value is ignored. If it completes, the paper screen is
        // dispatched; if it throws, the exception is logged and shown as an error state wrapped in
        // FailedToSaveBlobException.
        addDisposable(Single.fromCallable { quotaInteractor.checkLimit(null, attachmentsUris.size) }
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doFinally(CompletionNotifier(this, true))
                .subscribe({
                    dispatch(ModifyPaperActivity.createScreen(
                            form,
                            screenSource = ScreenMode.IMPORT,
                            attachmentsUris = attachmentsUris,
                            sourceMessengerPackage = sourcePackage))
                }, {
                    Timber.e(it)
                    setState(UiState.ofError(FailedToSaveBlobException(it)))
                }))
    }

    /**
     * switchMap drops the previous search's LiveData whenever a new country/query pair arrives, so
     * results from a superseded search are not delivered.
     */
    val resultsData: LiveData<List<ListItem>> = Transformations.switchMap(searchParams) { (country, query) ->
        return@switchMap if (country.isSingleListEnabled) {
            searchFormsLiveData(country.country, query)
        } else {
            searchAllFormsLiveData(country.country, query)
        }
    }

    /**
     * Builds a flat list with no section titles. The lookup runs inside fromCallable, so it
     * happens on subscription rather than when this method is called.
     */
    private fun searchFormsLiveData(country: String, query: String): LiveData<List<ListItem>> {
        return Single.fromCallable<List<ListItem>> {
            val forms = formsInteractor.selectKinds(country)
            searchFormsUseCase.filter(forms, query)
                    .map(::FormItem)
        }.compose(schedulers().applySingleSchedulers()).toLiveData()
    }

    private fun searchAllFormsLiveData(country: String, query: String): LiveData<List<ListItem>> {
        return Single.fromCallable {
            // The popular section comes first, followed by the per-type sections.
            return@fromCallable searchPopularForms(country, query) + searchAllForms(country, query)
        }.compose(schedulers().applySingleSchedulers()).toLiveData()
    }

    /**
     * Example: three types whose filtered forms number 2, 0 and 1 give a header plus 2 forms,
     * nothing, then a header plus 1 form, five items in all.
     */
    private fun searchAllForms(country: String, query: String): List<ListItem> {
        val items = ArrayList<ListItem>()
        for (type in formsInteractor.getDocumentTypesForCountry(country)) {
            val forms = formsInteractor.selectKinds(country, groupName = type.name)
            val filteredForms = searchFormsUseCase.filter(forms, query)
            val formItems = buildItems(type.title, filteredForms)
            items.addAll(formItems)
        }
        return items;
    }

    private fun searchPopularForms(country: String, query: String): List<ListItem> {
        val result = formsInteractor.getKindsForCountry(country)
        val filteredResult = searchFormsUseCase.filter(result, query)
        return buildItems(resourceManager.getString(R.string.import_popular_subtitle), filteredResult)
    }

    /**
     * Returns nothing for an empty list, so no title sits over an empty section. Two forms give
     * three items, with the title first.
     */
    private fun buildItems(title: String, forms: List<DocumentForm>): List<ListItem> {
        return if (forms.isNotEmpty()) {
            listOf(CategoryTitleItem(title)) + forms.map(::FormItem)
        } else {
            emptyList()
        }
    }

    /**
     * Bundle keys that onInitialize reads for the attachment URI list and the source package.
     */
    companion object {
        private const val EXTRA_ATTACHMENTS_URIS = "extra_attachments_uris"
        private const val EXTRA_SOURCE_PACKAGE = "extra_source_package"
    }
}
