/*
 * Turns a vehicle-details JSON reply into a VehicleDetails object. parse decodes the text with
 * Gson into an InsuranceResponse of DetailsPayload, and convertPayload maps that payload to the
 * model, returning null when required data is missing.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.DetailsPayload
import ru.tinkoff.tisdk.carreference.model.VehicleDetails

class DetailsConverter : Converter<VehicleDetails, DetailsPayload>() {

    override fun parse(json: String): InsuranceResponse<DetailsPayload> {
        // The anonymous TypeToken keeps the generic argument at runtime, so Gson builds
        // DetailsPayload objects rather than untyped maps.
        return Gson().fromJson(json, object : TypeToken<InsuranceResponse<DetailsPayload>>() {}.type)
    }

    override fun convertPayload(response: ServerResponse<DetailsPayload>): VehicleDetails? {
        val payload = response.payload
        var vehicleDetails: VehicleDetails? = null
        if (payload != null) {
            val groupId = payload.GroupId
            if (groupId != null) {
                val price = payload.Price
                val id = payload.Id
                // RsaCode may be null, but a missing GroupId, Price or Id yields null.
                if (price != null && id != null) {
                    vehicleDetails = VehicleDetails(groupId, price, id, payload.RsaCode)
                }
            }
        }
        return vehicleDetails
    }
}
