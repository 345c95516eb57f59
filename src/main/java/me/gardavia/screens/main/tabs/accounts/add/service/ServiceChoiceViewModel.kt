/*
 * Loads services grouped by category for the current search text, turns them into list rows and
 * routes the user's choice. In normal mode a chosen service opens the login screen. In edit mode
 * it goes back to the caller as a result under service_extra. Each new search disposes the
 * previous load before starting another, so only the latest query's result reaches services. A
 * custom service created on another screen comes back through onResult and is handled like a
 * tapped one.
 */
package me.gardavia.screens.main.tabs.accounts.add.service

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.di.modules.ResourceManager
import me.gardavia.accounts.Service
import me.gardavia.accounts.ServiceRepository
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.AddCustomServiceActivity
import me.gardavia.screens.main.tabs.accounts.add.login.AccountLoginActivity
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem.Companion.TYPE_CATEGORY
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem.Companion.TYPE_CREATE_CUSTOM_SERVICE
import me.gardavia.screens.main.tabs.accounts.add.service.ServiceChoiceItem.Companion.TYPE_ITEM
import timber.log.Timber

class ServiceChoiceViewModel(
    private val serviceInteractor: ServiceRepository,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Null until the first search. Loads call orEmpty, so a null query and an empty one fetch the
     * same list.
     */
    private var searchQuery: String? = null
    /**
     * The service passed in for editing, used only to mark the matching rows as selected.
     */
    private var selectedService: Service? = null
    private var isEditMode: Boolean = false
    private var loadDisposable: Disposable? = null

    private val servicesData = MutableLiveData<List<ServiceChoiceItem>>()
    private val searchQueryLiveData = MutableLiveData<String?>()

    /**
     * Saved through onArguments and restored in onRestoreState. When false, no row is shown
     * selected and confirmSelection returns null in edit mode.
     */
    private var isItemChecked: Boolean = true

    val services: LiveData<List<ServiceChoiceItem>>
        get() = servicesData

    override fun onInitialize(args: Bundle?) {
        super.onInitialize(args)

        // The edit extras are read before the first load so that buildItems can already mark the
        // current service.
        selectedService = args?.getParcelable("service_extra")
        isEditMode = args?.getBoolean("is_edit_mode_extra") ?: false

        loadServices()

        analytics.tracker.trackAddPasswordShown()
    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        arguments.putBoolean(ARGUMENT_ITEM_CHECKED, isItemChecked)
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        isItemChecked = savedState.getBoolean(ARGUMENT_ITEM_CHECKED, true)
    }

    /**
     * A custom-service result is used only if the bundle holds a service, so a form closed without
     * data does nothing. Results for code 104 are passed straight back as this screen's own
     * result.
     */
    override fun onResult(requestCode: Int, responseData: Bundle?) {
        super.onResult(requestCode, responseData)

        when (requestCode) {
            RESULT_CODE_ADD_CUSTOM_SERVICE -> {
                val customService = responseData?.getParcelable<Service>("extra_custom_service")
                customService?.let { proceedWithService(customService) }
            }
            RESULT_CODE_ITEM -> {
                dispatch(NavigationCommand(extras = responseData, resultOnly = true))
            }
        }
    }

    fun selectService(item: ServiceChoiceItem) {
        proceedWithService(item.service)
    }

    /**
     * Every change reloads the whole list with the new query.
     */
    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        searchQueryLiveData.value = null
        loadServices()
    }

    /**
     * Pre-fills the custom service form with the trimmed search text, or with null if no search
     * was made.
     */
    fun openCustomServiceForm() {
        val query = searchQuery?.trim()
        dispatch(AddCustomServiceActivity.create(query, RESULT_CODE_ADD_CUSTOM_SERVICE))
    }

    /**
     * A result is returned only in edit mode once items have loaded. It is the first selected
     * row's service, or null when no row is selected. In every other case, including edit mode
     * before the first load ends, the screen just finishes.
     */
    fun confirmSelection() {
        val items = servicesData.value
        if (isEditMode && items != null) {
            if (isItemChecked) {
                proceedWithService(items.firstOrNull { it.selected }?.service)
            } else {
                proceedWithService(null)
            }
        } else {
            finish()
        }
    }

    private fun loadServices() {
        // Disposing the previous load first keeps an older, slower query from overwriting a newer
        // result.
        loadDisposable?.dispose()
        setState(UiState.UiStateFactory.ofLoading(true))
        addDisposable(
            Single.fromCallable { serviceInteractor.getServicesByCategory(searchQuery.orEmpty()) }
                .compose(schedulers().applySingleSchedulers())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe(
                    { categories -> servicesData.value = buildItems(categories) },
                    {
                        // A failed load logs the error and closes the screen instead of leaving an
                        // empty list.
                        Timber.e(it)
                        finish()
                    }
                ).also { loadDisposable = it }
        )
    }

    /**
     * Builds the create-custom row's title. With no query it is a generic label; with query abc it
     * is the doc_new_add text filled with «abc».
     */
    private fun buildNewServiceTitle(): String {
        return if (searchQuery.isNullOrEmpty()) {
            resourceManager.getString(R.string.service_create_new)
        } else {
            resourceManager.getFormattedString(R.string.doc_new_add, "«${searchQuery.orEmpty()}»")
        }
    }

    /**
     * The create-custom row always comes first. Then, in the map's iteration order, each category
     * adds a header followed by its services. For example, {A: [s1, s2]} gives 4 rows.
     */
    private fun buildItems(categories: Map<String, List<Service>>): List<ServiceChoiceItem> {
        val list = mutableListOf<ServiceChoiceItem>()
        list.add(ServiceChoiceItem(TYPE_CREATE_CUSTOM_SERVICE, buildNewServiceTitle()))
        for ((categoryName, services) in categories) {
            list.add(ServiceChoiceItem(TYPE_CATEGORY, categoryName))
            services.forEach {
                // A custom service matches by name, any other by id and name
                val selected = selectedService != null
                        && (selectedService!!.isCustom && selectedService!!.name == it.name
                        || it.id == selectedService!!.id && it.name == selectedService!!.name)
                // A matching row shows as selected only while isItemChecked is true. If several
                // rows match, all are marked, and confirmSelection takes the first.
                list.add(ServiceChoiceItem(TYPE_ITEM, it.name, it, selected && isItemChecked))
            }
        }

        return list
    }

    /**
     * In edit mode the service, possibly null, goes back to the caller. Otherwise the login step
     * opens for that service.
     */
    private fun proceedWithService(service: Service?) {
        if (isEditMode) {
            val extras = Bundle()
            extras.putParcelable("service_extra", service)
            dispatch(NavigationCommand(extras = extras, resultOnly = true))
        } else {
            dispatch(AccountLoginActivity.newServiceIntent(service))
        }
    }

    companion object {
        /**
         * Request codes that onResult tells apart.
         */
        private const val RESULT_CODE_ADD_CUSTOM_SERVICE = 100

        private const val RESULT_CODE_ITEM = 104

        private const val ARGUMENT_ITEM_CHECKED = "is_item_checked_extra"
    }
}
