/*
 * Country view model for the add-document screen. It passes results from request 104, the code
 * AddDocumentActivity.createIntent uses, on as a result-only navigation command that carries the
 * returned bundle; other codes go only to the base class.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent

import android.os.Bundle
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.model.ConfigFacade
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.country.CountryViewModel

class AddParentPresenter(
    rxPreferencesFactory: RxPreferencesHolder,
    configInteractor: ConfigFacade,
    analytics: AnalyticsTracker
) : CountryViewModel(rxPreferencesFactory, configInteractor, analytics) {

    override fun onResult(requestCode: Int, result: Bundle?) {
        super.onResult(requestCode, result)
        // result of the add-document screen is passed on
        if (requestCode == 104) {
            dispatch(NavigationCommand(extras = result, resultOnly = true))
        }
    }
}
