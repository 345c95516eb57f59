/*
 * Builds the suggestion request: the body is a Gson-serialized DaDataQuery holding the query text
 * and the two bound names, and the query parameters are the base ones without the "origin" entry.
 */
package ru.tinkoff.tisdk.gateway.converter.builders

import com.google.gson.Gson

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder
import ru.tinkoff.tisdk.gateway.model.DaDataProperty
import ru.tinkoff.tisdk.gateway.model.DaDataQuery

class DaDataParamsBuilder(val query: String, val fromBound: String, val toBound: String) : ParamsBuilder() {

    override fun buildBodyParams(): String {
        val data = Gson().toJson(DaDataQuery(query, DaDataProperty(fromBound), DaDataProperty(toBound)))
        return data
    }

    override fun buildQueryParams(): Map<String, String> {
        var queryParams = super.buildQueryParams()

        // Removing an absent key leaves the map unchanged, so this works whether or not the base
        // builder sets origin.
        queryParams.remove("origin")

        return queryParams
    }
}
