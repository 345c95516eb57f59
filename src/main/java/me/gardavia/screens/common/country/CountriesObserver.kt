/*
 * Observer that casts each non-null value to a country list and hands it to the activity's
 * countryButton.
 */
package me.gardavia.screens.common.country

import androidx.lifecycle.Observer
import me.gardavia.model.DocumentCountry

class CountriesObserver<T>(private val activity: BaseCountryActivity<*>) : Observer<T> {
	override fun onChanged(t: T) {
		t?.let {
			activity.countryButton.setCountries(t as List<DocumentCountry>)
		}
	}
}
