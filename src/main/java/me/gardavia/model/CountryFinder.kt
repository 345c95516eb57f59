/*
 * Rx function that maps a country code to its DocumentCountry by scanning the configured countries
 * and returning the first match. When nothing matches it throws NoSuchElementException, which an
 * Rx chain delivers as an error.
 */
package me.gardavia.model

import io.reactivex.functions.Function
import java.util.NoSuchElementException

internal class CountryFinder(private val configInteractor: ConfigFacade) : Function<String, DocumentCountry> {

    override fun apply(documentCountry: String): DocumentCountry {
        for (country in configInteractor.countryConfigs) {
            if (country.country == documentCountry) {
                return country
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
