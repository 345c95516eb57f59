/*
 * The activity sets its layout in onPreCreate, gets CountriesViewModel from the ViewModelProvider,
 * and subscribes to its country list in onViewModelReady. Each non-null list replaces the ListView
 * adapter. A tap passes the country to the view model, which dispatches the bundle built by
 * createResult. The caller reads that bundle back with parseResult under the same key.
 */
package me.gardavia.screens.auth.signup.countries

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.registration.RegistrationCountry
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.ui.views.VKImageView

/**
 * Country picker of sign-up: a list of the configured countries (flag, name, phone code); the one tapped is the result.
 */
class CountriesActivity : BaseVMActivity<CountriesViewModel>() {

    override val isActive: Boolean get() = false

    override fun createViewModel(viewModelProvider: ViewModelProvider): CountriesViewModel =
        viewModelProvider.get(CountriesViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_countries)
    }

    override fun onViewModelReady(viewModel: CountriesViewModel) {
        super.onViewModelReady(viewModel)
        // The hasObservers check keeps a repeated onViewModelReady call from registering another
        // observer on the same LiveData. Null emissions are ignored.
        if (!viewModel.countries.hasObservers()) {
            viewModel.countries.observe(this, Observer { countries -> if (countries != null) showCountries(countries) })
        }
    }

    private fun showCountries(countries: List<RegistrationCountry>) {
        val list = findViewById<ListView>(R.id.countriesList)
        // A new adapter is built on each emission, so the list always shows the latest value.
        // getView reuses convertView when the ListView offers one and inflates item_country only
        // otherwise.
        list.adapter = object : ArrayAdapter<RegistrationCountry>(this, R.layout.item_country, countries) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView ?: layoutInflater.inflate(R.layout.item_country, parent, false)
                val country = countries[position]
                view.findViewById<VKImageView>(R.id.country_icon).load(country.imageUrl)
                view.findViewById<TextView>(R.id.country_name).text = country.title
                view.findViewById<TextView>(R.id.country_phone_code).text = country.code
                return view
            }
        }
        // The click position indexes the same list the adapter was built from, so it maps to the
        // row that was tapped.
        list.setOnItemClickListener { _, _, position, _ -> viewModel.onCountryChosen(countries[position]) }
    }

    companion object {
        /**
         * createResult and parseResult share this key. Changing it on one side only makes
         * parseResult return null.
         */
        private const val EXTRA_COUNTRY = "extra_country"

        fun createIntent(requestCode: Int): NavigationCommand =
            NavigationCommand(CountriesActivity::class.java, requestCode = requestCode)

        fun createResult(country: RegistrationCountry): Bundle =
            Bundle().apply { putParcelable(EXTRA_COUNTRY, country) }

        /**
         * Returns null when the bundle holds no parcelable under EXTRA_COUNTRY.
         */
        fun parseResult(data: Bundle): RegistrationCountry? = data.getParcelable(EXTRA_COUNTRY)
    }
}
