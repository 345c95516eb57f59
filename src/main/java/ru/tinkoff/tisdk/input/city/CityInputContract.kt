/*
 * Declares the two sides of the city screen: the view shows suggestions and the chosen city, and
 * the presenter receives typed queries and picked cities.
 */
package ru.tinkoff.tisdk.input.city

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.input.InputContract

class CityInputContract {

    interface View : InputContract.View {
        fun showSuggestions(suggests: List<Address>)
        fun updateCity(address: Address?)
    }

    interface Presenter : InputContract.Presenter<View> {
        fun onQueryChanged(query: String)
        fun onCityChanged(city: Address?)
    }
}
