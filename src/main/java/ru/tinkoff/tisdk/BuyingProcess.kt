/*
 * Base class for purchase processes that share an ApiGateway. updateVehicleDetailsIfNeeded queries
 * details only when the properties are valid and the details are missing or invalid. It passes the
 * region taken from the address's regionKladr, or null when there is none.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.utils.CommonUtils

open class BuyingProcess(protected val apiGateway: ApiGateway) {

    protected fun updateVehicleDetailsIfNeeded(vehicle: Vehicle, address: Address?) {
        if (vehicle.properties.isValid()) {
            val details = vehicle.details
            if (details == null || !details.isValid()) {
                vehicle.details =
                        apiGateway.queryVehicleDetails(vehicle.properties.model!!.id,
                                vehicle.properties.year!!.intValue,
                                vehicle.properties.autobox!!.id,
                                vehicle.properties.engine!!.id,
                                vehicle.properties.gearbox!!.id,
                                address?.regionKladr?.let { CommonUtils.getRegionFromKladr(it) })
            }
        }
    }
}
