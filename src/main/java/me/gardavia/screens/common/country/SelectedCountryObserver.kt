/*
 * Observer that selects each non-null country on the button and forwards its isSingleListEnabled
 * to onLoadingChanged.
 */
package me.gardavia.screens.common.country

import androidx.lifecycle.Observer
import me.gardavia.model.DocumentCountry

class SelectedCountryObserver<T>(private val activity: BaseCountryActivity<*>) : Observer<T> {
	override fun onChanged(t: T) {
		t?.let {
			activity.countryButton.selectCountry(t as DocumentCountry)
			activity.onLoadingChanged(t.isSingleListEnabled)
		}
	}
}
