/*
 * Bundles the city address, vehicle and contact of a casco request and checks them at two levels.
 * isValid needs the whole vehicle to be valid, while isValidExceptDetails needs only its
 * properties to be valid. Both also require a valid city and a valid contact.
 */
package ru.tinkoff.tisdk.casco

import java.io.Serializable

import ru.tinkoff.tisdk.Vehicle
import ru.tinkoff.tisdk.isValid
import ru.tinkoff.tisdk.address.Address

class CascoData(
    val city: Address? = null,
    val vehicle: Vehicle? = null,
    val contact: CascoContact? = null,
): Serializable {

    /**
     * Left out of equals and hashCode, so two requests that differ only by this id compare equal.
     */
    var requestId: String? = null

    /**
     * A null city or contact makes this false before any nested check runs.
     */
    private fun isCityAndContactValid() =
        city != null &&
        city.isCityValid() &&
        contact != null &&
        contact.isValid()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CascoData

        if (city != other.city) return false
        if (vehicle != other.vehicle) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        return result
    }


    fun isValid() =
        vehicle != null &&
        vehicle.isValid() &&
        isCityAndContactValid()

    fun isValidExceptDetails() =
        vehicle != null &&
        vehicle.properties != null &&
        vehicle.properties.isValid() &&
        isCityAndContactValid()
}
