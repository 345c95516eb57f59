/*
 * Loads document form groups for the country preference and exposes them as LiveData. Each
 * preference emission is mapped by FormGroupsLoader through formsInteractor, moved to the main
 * scheduler and written to formGroups by FormGroupsPublisher, with errors sent to ErrorLogger.
 * openFormGroup dispatches navigation to the forms screen.
 */
package me.gardavia.screens.main.formgroups.ui

import androidx.lifecycle.MutableLiveData
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.model.DocumentFormGroup
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.documents.forms.list.FormsActivity

class FormGroupViewModel(
    val formsInteractor: DocumentTypesInteractor,
    private val rxPreferencesFactory: RxPreferencesHolder
) : BaseViewModel() {

    val formGroups = MutableLiveData<List<DocumentFormGroup>>()

    private fun loadFormGroups() {
        // map comes before observeOn, so the lookup runs on the thread that emits the preference
        // and only publishing runs on main.
        val subscribe = rxPreferencesFactory.countryPreference
            .asObservable()
            .map(FormGroupsLoader(this))
            .observeOn(schedulers().main())
            .subscribe(FormGroupsPublisher(this), ErrorLogger)

        addDisposable(subscribe)
    }

    /**
     * Every call starts a new subscription, then returns the same LiveData instance.
     */
    fun observeFormGroups(): MutableLiveData<List<DocumentFormGroup>> {
        loadFormGroups()
        return formGroups
    }

    fun openFormGroup(formGroup: DocumentFormGroup) =
        dispatch(FormsActivity.newIntent(formGroup))
}
