/*
 * Callbacks for the start, result or failure of a city search.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address

interface QueryCityListener {

    fun onStart()

    fun onSuccess(cities: List<Address>)

    fun onError(error: Throwable)
}
