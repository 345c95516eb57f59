/*
 * onInitialize copies the country list from ConfigFacade into a MutableLiveData, which the
 * activity observes through the read-only countries property. onCountryChosen records the country
 * code with analytics, then dispatches a result-only navigation command that carries the chosen
 * country.
 */
package me.gardavia.screens.auth.signup.countries

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.model.ConfigFacade
import me.gardavia.registration.RegistrationCountry
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseViewModel

/**
 * The countries that sign-up accepts (from the config); a pick goes back to sign-up as the result.
 */
class CountriesViewModel(
    private val configInteractor: ConfigFacade,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    private val countriesData = MutableLiveData<List<RegistrationCountry>>()

    val countries: LiveData<List<RegistrationCountry>>
        get() = countriesData

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        // Assigning value must happen on the main thread. Observers that register later still
        // receive this last list.
        countriesData.value = configInteractor.countries
    }

    fun onCountryChosen(country: RegistrationCountry) {
        analytics.tracker.trackCountryChosen(country.code)
        dispatch(NavigationCommand(extras = CountriesActivity.createResult(country), resultOnly = true))
    }
}
