/*
 * Serializable pair of an optional city address and an optional vehicle, with a comparison that
 * ignores vehicle details.
 */
package ru.tinkoff.tisdk

import java.io.Serializable

import ru.tinkoff.tisdk.address.Address

data class QuickQuoteData(val city: Address? = null, val vehicle: Vehicle? = null) : Serializable {

    // Compares city and vehicle properties, ignoring vehicle details
    fun equalsExceptDetails(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as QuickQuoteData
        if (city != that.city) return false
        if (vehicle != null && vehicle.properties != that.vehicle?.properties) return false
        // Reached only when the properties matched or this vehicle is null, so a null vehicle
        // matches only another null vehicle.
        return vehicle != null || that.vehicle == null
    }

}
