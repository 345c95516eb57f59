/*
 * View model that loads the country list and the current country once on initialize, then
 * publishes them as read-only LiveData. The load takes the first value of observeCountry, pairs it
 * with the configured countries, and posts both on the main thread through
 * CountriesSelectedConsumer; errors go to ErrorLogger. selectCountry tracks the change and stores
 * the new country code in a preference.
 */
package me.gardavia.screens.common.country

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentCountry
import me.gardavia.screens.common.base.BaseViewModel

open class CountryViewModel(
	private val rxPreferencesFactory: RxPreferencesHolder,
	val configInteractor: ConfigFacade,
	private val analytics: AnalyticsTracker
) : BaseViewModel() {
	private val selectedCountryData = MutableLiveData<DocumentCountry>()
	private val countriesData: MutableLiveData<List<DocumentCountry>> = MutableLiveData()
	/**
	 * Internal mutable aliases for CountriesSelectedConsumer; outside code sees only the LiveData
	 * views.
	 */
	internal val countriesSelected get() = countriesData
	internal val selectedCountryChanged get() = selectedCountryData
	val countries: LiveData<List<DocumentCountry>> get() = countriesData
	val selectedCountry: LiveData<DocumentCountry> get() = selectedCountryData

	override fun onInitialize(arguments: Bundle?) {
		analytics.tracker.trackAddDocTypeShown()
		loadCountries()
	}

	private fun loadCountries() {
		// firstOrError takes a single country, so later changes are not reloaded here; a source
		// that completes empty ends in ErrorLogger.
		addDisposable(configInteractor.observeCountry()
			.firstOrError()
			.map(CountriesWithSelectedMapper(this))
			.observeOn(schedulers.mainThread())
			.subscribe(CountriesSelectedConsumer(this), ErrorLogger))
	}

	fun selectCountry(newCountry : DocumentCountry) {
		// With no country selected yet, neither tracking nor the LiveData update happens; only the
		// preference below is written. For example, a first call with a null value just saves the
		// new country.
		selectedCountryData.value?.let { oldCountry ->
			analytics.tracker.trackDocsCountryChanged(oldCountry.country.toUpperCase(), newCountry.country.toUpperCase())
			selectedCountryData.value = newCountry
		}
		rxPreferencesFactory.countryPreference.set(newCountry.country)
	}
}
