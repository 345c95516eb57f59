/*
 * Pairs the emitted selected country with configInteractor.countryConfigs, read at mapping time,
 * so the consumer gets both.
 */
package me.gardavia.screens.common.country

import io.reactivex.functions.Function
import me.gardavia.model.DocumentCountry

class CountriesWithSelectedMapper(private val viewModel: CountryViewModel) : Function<DocumentCountry, Pair<List<DocumentCountry>, DocumentCountry>> {
	override fun apply(selectedCountry: DocumentCountry) = Pair(viewModel.configInteractor.countryConfigs, selectedCountry)
}
