/*
 * Writes a loaded pair into the view model: the list into countriesSelected and the selection into
 * selectedCountryChanged, which back countries and selectedCountry.
 */
package me.gardavia.screens.common.country

import io.reactivex.functions.Consumer
import me.gardavia.model.DocumentCountry

class CountriesSelectedConsumer(private val viewModel: CountryViewModel) : Consumer<Pair<List<DocumentCountry>, DocumentCountry>> {
	override fun accept(pair: Pair<List<DocumentCountry>, DocumentCountry>) {
		pair.apply {
			viewModel.countriesSelected.value = first
			viewModel.selectedCountryChanged.value = second
		}
	}
}
