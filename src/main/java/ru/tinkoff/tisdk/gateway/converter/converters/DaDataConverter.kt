/*
 * Turns an address-suggestion JSON reply into a list of Address objects. parse lets Gson fill a
 * DaDataResponse, and convertPayload then maps each DaDataSuggest in its payload to one Address.
 */
package ru.tinkoff.tisdk.gateway.converter.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse

internal class DaDataConverter : Converter<List<Address>, List<DaDataSuggest>>() {

    override fun parse(json: String): ServerResponse<List<DaDataSuggest>> {
        // The anonymous TypeToken subclass gives Gson the concrete response class, so it fills the
        // suggestions field from the reply's "suggestions" key.
        val type = object : TypeToken<DaDataResponse>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun convertPayload(response: ServerResponse<List<DaDataSuggest>>): List<Address> {
        // The suggestion's value becomes the address text, and the other fields copy from data;
        // for example, settlement becomes populatedCenter. A suggestion without data keeps only
        // its text, and a null payload gives an empty list.
        return response.payload?.map { suggest ->
            Address(
                    address = suggest.value,
                    regionKladr = suggest.data?.region_kladr_id,
                    cityKladr = suggest.data?.city_kladr_id,
                    streetKladr = suggest.data?.street_kladr_id,
                    buildingKladr = suggest.data?.house_kladr_id,
                    city = suggest.data?.city,
                    street = suggest.data?.street,
                    building = suggest.data?.house,
                    block = suggest.data?.block,
                    flat = suggest.data?.flat,
                    postCode = suggest.data?.postal_code,
                    populatedCenter = suggest.data?.settlement,
                    populatedCenterKladr = suggest.data?.settlement_kladr_id
            )
        } ?: listOf()
    }

}
