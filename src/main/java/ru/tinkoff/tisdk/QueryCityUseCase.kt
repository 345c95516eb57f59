/*
 * Finds the user's city and searches cities by text.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address

interface QueryCityUseCase {

    fun detectUserCity(): Address

    fun queryCity(query: String): List<Address>
}
