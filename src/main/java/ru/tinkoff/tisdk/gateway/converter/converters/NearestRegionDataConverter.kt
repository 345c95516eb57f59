/*
 * Extracts a region name from a status-wrapped reply. parse reads the JSON into a
 * TCSStatusResponse carrying a RegionByIpPayload, and convertPayload returns the region's name.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse
import ru.tinkoff.tisdk.gateway.model.payload.RegionByIpPayload

internal class NearestRegionDataConverter : Converter<String, RegionByIpPayload>() {

    override fun parse(json: String): ServerResponse<RegionByIpPayload> {
        val type = object : TypeToken<TCSStatusResponse<RegionByIpPayload>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun convertPayload(response: ServerResponse<RegionByIpPayload>): String {
        // A payload must be present, since the !! operator throws when it is null.
        return response.payload!!.region.name
    }
}
