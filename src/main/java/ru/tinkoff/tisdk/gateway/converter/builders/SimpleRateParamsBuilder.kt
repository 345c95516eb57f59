/*
 * Serializes a QuickQuoteData into the JSON body of a quote update and adds rateOnly=true to the
 * base query parameters. The body holds one contact with subject number 1, a main insurance quote
 * with an empty unnamed-driver list, an optional Kasko quote, and the vehicle's reference and
 * legal details. data.vehicle must be non-null, because it is dereferenced with !! when the
 * vehicle details are built.
 */
package ru.tinkoff.tisdk.gateway.converter.builders

import com.google.gson.Gson

import ru.tinkoff.tisdk.QuickQuoteData
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder
import ru.tinkoff.tisdk.gateway.model.GAddress
import ru.tinkoff.tisdk.gateway.model.GContact
import ru.tinkoff.tisdk.gateway.model.GDriver
import ru.tinkoff.tisdk.gateway.model.GInsuranceQuote
import ru.tinkoff.tisdk.gateway.model.GQuote
import ru.tinkoff.tisdk.gateway.model.GSetDetails
import ru.tinkoff.tisdk.gateway.model.GSimpleUpdateModel
import ru.tinkoff.tisdk.gateway.model.GUnnamedDrivers
import ru.tinkoff.tisdk.gateway.model.GVehicleDetails
import ru.tinkoff.tisdk.gateway.model.GVehicleLegalInfo
import ru.tinkoff.tisdk.gateway.model.GVehicleReferenceDetails
import ru.tinkoff.tisdk.gateway.model.GVehicleReferenceInfo

class SimpleRateParamsBuilder(private val data: QuickQuoteData) : ParamsBuilder() {

    override fun buildBodyParams(): String {
        val contacts = arrayListOf<GContact>()

        contacts.add(
            GContact()
                .setSubjectNumber(DEFAULT_SUBJECT_NUMBER)
                .apply {
                    // When no city is set, setAddresses is not called, so the contact carries no
                    // address.
                    data.city?.let {
                        setAddresses(
                            arrayOf(
                                GAddress(
                                    it.regionKladr,
                                    it.city,
                                    it.cityKladr,
                                    "Адрес регистрации",
                                    it.populatedCenter,
                                    it.populatedCenterKladr
                                )
                            )
                        )
                    }
                }
        )

        // The main quote is always sent, with an empty array of unnamed drivers.
        val gInsuranceQuote = GInsuranceQuote(
            GQuote(
                GUnnamedDrivers(arrayOf<GDriver>())
            )
        )
        val details = GSetDetails(gInsuranceQuote).apply {
            // Kasko quote is requested only for a known vehicle with a price
            if (data.vehicle?.details?.vehicleId != null && data.vehicle?.details?.price!! > 0) {
                KaskoQuote = GInsuranceQuote(
                    GQuote(
                        GUnnamedDrivers(arrayOf<GDriver>())
                    )
                )
                // Only the Kasko quote gets a GCoverages object; the main quote keeps the
                // coverages it was constructed with.
                KaskoQuote!!.Quote.Coverages = GQuote.GCoverages()
            }
        }

        // The subject number is passed twice here and also set on the contact, so all three refer
        // to the same subject 1; vehicleId and year are passed through as they are, even when
        // null.
        val model = GSimpleUpdateModel(
            contacts.toTypedArray(),
            DEFAULT_SUBJECT_NUMBER,
            DEFAULT_SUBJECT_NUMBER,
            details,
            GVehicleDetails(
                GVehicleReferenceInfo(
                    GVehicleReferenceDetails(
                        data.vehicle!!
                    ),
                    data.vehicle!!.details?.vehicleId
                ),
                GVehicleLegalInfo(
                    data.vehicle!!.properties.year?.intValue
                )
            ),
            null
        )

        return Gson().toJson(model)
    }

    override fun buildQueryParams(): Map<String, String> {
        // The base map is changed in place by apply and returned, with the flag stored as the
        // string "true".
        return super.buildQueryParams().apply {
            put(KEY_RATE_ONLY, true.toString())
        }
    }

    companion object {
        private const val KEY_RATE_ONLY = "rateOnly"
        private const val DEFAULT_SUBJECT_NUMBER = 1
    }
}
