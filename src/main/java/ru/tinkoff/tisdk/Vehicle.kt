/*
 * Passenger-car model with validation. A Vehicle is valid only when its properties pass their
 * check and its details are present and pass theirs. The property check needs a non-blank name and
 * id for the maker, model, autobox, engine and gearbox, plus a non-blank year id that parses to a
 * valid year.
 */
package ru.tinkoff.tisdk

import java.io.Serializable

import ru.tinkoff.tisdk.carreference.model.VehicleDetails
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.utils.isNotBlank

const val VEHICLE_MIN_YEAR = 1900

data class Vehicle(
    var properties: VehicleProperties,
    var details: VehicleDetails? = null
) : Serializable {

    /**
     * Fixed for every instance and not taken from the constructor, so equals and hashCode compare
     * them as equal in all cases.
     */
    val vehicleTypeId: Int = 2

    val vehicleType: String = "Легковые автомобили"

    fun isValid(): Boolean {
        // Starts false, so null details make the whole vehicle invalid.
        var isDetailsValid = false
        details?.let {
            isDetailsValid = it.isValid()
        }
        return properties.isValid() && isDetailsValid
    }
}

private fun checkPrice(price: Double?): Boolean {
    // A zero price passes, while a null or negative price fails.
    return price != null && price >= 0
}

private fun checkYear(year: Int?): Boolean {
    // Strictly greater, so 1900 fails and 1901 passes.
    return year != null && year > VEHICLE_MIN_YEAR
}

fun VehicleProperties.isValid(): Boolean {
    return isNotBlank(maker?.name)
            && isNotBlank(maker?.id)
            && isNotBlank(model?.name)
            && isNotBlank(model?.id)
            && isNotBlank(year?.id)
            // the year id must parse to a year after VEHICLE_MIN_YEAR
            && checkYear(year?.id?.toIntOrNull())
            && isNotBlank(autobox?.name)
            && isNotBlank(autobox?.id)
            && isNotBlank(engine?.name)
            && isNotBlank(engine?.id)
            && isNotBlank(gearbox?.name)
            && isNotBlank(gearbox?.id)
}

fun VehicleDetails.isValid(): Boolean {
    return checkPrice(price) && isNotBlank(vehicleId) && isNotBlank(groupId)
}
