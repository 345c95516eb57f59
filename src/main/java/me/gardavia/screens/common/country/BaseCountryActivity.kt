/*
 * Activity base for screens with a country button. Back first hides the button's add control when
 * it is visible. Once the view model is ready, it wires the button's selection to selectCountry
 * and observes the country list and the chosen country.
 */
package me.gardavia.screens.common.country

import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.ui.views.SelectCountryButton

abstract class BaseCountryActivity<VM : CountryViewModel> : BaseActivity<VM>() {
	abstract val countryButton: SelectCountryButton

	override fun onBackPressed() {
		if (countryButton.isAddButtonVisible()) {
			countryButton.hideAddButton()
		} else {
			super.onBackPressed()
		}
	}

	override fun onViewModelReady(viewModel: VM) {
		super.onViewModelReady(viewModel)
		countryButton.onSelectCallback = viewModel::selectCountry

		// Adds an observer only when none is active, so repeated calls of this hook don't stack
		// observers.
		viewModel.countries.let {
			if (!it.hasActiveObservers()) {
				it.observe(this, CountriesObserver(this))
			}
		}
		viewModel.selectedCountry.let {
			if (!it.hasActiveObservers()) {
				it.observe(this, SelectedCountryObserver(this))
			}
		}
	}

	/**
	 * Receives the selected country's isSingleListEnabled from SelectedCountryObserver.
	 */
	open fun onLoadingChanged(isLoading: Boolean) {
	}
}
