/*
 * Computes a preliminary price. It first checks that the quote has a vehicle with a maker and a
 * model. If the vehicle's stored details are missing or incomplete, it fetches them from the
 * gateway, then asks the gateway to price the whole quote. Fetched details are written back onto
 * the caller's Vehicle object, so that object changes as a side effect.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.utils.CommonUtils

class PrePriceUseCaseImpl(
        private val apiGateway: ApiGateway
) : PrePriceUseCase {

    /**
     * Details need a refresh when they are absent, when the price is zero or negative, or when
     * either id is blank.
     */
    private fun isVehicleDetailsUpdateRequired(vehicle: Vehicle): Boolean {
        val details = vehicle.details ?: return true // vehicle details is null
        if (details.price <= 0) return true
        if (details.vehicleId.isBlank()) return true
        if (details.groupId.isBlank()) return true
        return false
    }

    @Throws(Exception::class)
    private fun updateVehicleDetailsIfPossible(vehicle: Vehicle, userCity: Address?) {
        // If any required property is missing, or the year is 1900 or earlier, the block exits
        // without querying. The existing details are left unchanged and pricing still goes ahead.
        // Exceptions from the gateway propagate to the caller.
        with(vehicle.properties) {
            val modelId = model?.id ?: return@with
            val motorYear = year?.intValue?.takeIf { it > 1900 } ?: return@with
            val autoBodyId = autobox?.id ?: return@with
            val engineId = engine?.id ?: return@with
            val gearboxId = gearbox?.id ?: return@with
            // The region is optional and is passed as null when the city or its region code is
            // missing.
            val regionKladr = userCity?.regionKladr?.let { CommonUtils.getRegionFromKladr(it) }

            vehicle.details = apiGateway.queryVehicleDetails(modelId, motorYear, autoBodyId, engineId, gearboxId, regionKladr)
        }
    }

    override fun calculatePrice(vehicle: Vehicle): InsuranceRate = calculatePrice(QuickQuoteData(vehicle = vehicle))

    override fun calculatePrice(data: QuickQuoteData): InsuranceRate {
        // Throws IllegalStateException when there is no vehicle or when the maker or model is
        // unset.
        val vehicle = data.vehicle ?: throw IllegalStateException()
        if (vehicle.properties.maker == null || vehicle.properties.model == null) throw IllegalStateException()

        if (isVehicleDetailsUpdateRequired(vehicle))
            updateVehicleDetailsIfPossible(vehicle, data.city)
        return apiGateway.prePricing(data)
    }
}
