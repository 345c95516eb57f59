/*
 * Implements the city lookup by posting a suggestion request through BaseGateway's requestPost.
 * getRequestUrl is overridden so every request from this gateway resolves against one fixed
 * suggestion-service base URL. DaDataParamsBuilder supplies the JSON body and parameters, and
 * DaDataConverter turns the response into addresses, which are then cast to List<Address>.
 */
package ru.tinkoff.tisdk.gateway

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import me.gardavia.di2.BackendAddress

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.gateway.converter.builders.DaDataParamsBuilder
import ru.tinkoff.tisdk.gateway.converter.converters.DaDataConverter

class DaDataGatewayImpl(okHttp: OkHttpClient) : DaDataGateway, BaseGateway(okHttp) {

    override fun getRequestUrl(endpoint: String, queryParams: Map<String, String>?): HttpUrl {
        return getRequestUrl(endpoint, queryParams, BackendAddress.of(DA_DATA_BASE_URL), 0)
    }

    override fun queryCity(query: String): List<Address> {
        return requestPost(
            ADDRESS_ENDPOINT,
            DaDataParamsBuilder(query, BOUND_CITY, BOUND_SETTLEMENT),
            DaDataConverter()
        ) as List<Address>
    }

    companion object {
        private const val DA_DATA_BASE_URL = "https://api.example/dadata/suggestions/api/4_1/rs/suggest/"
        private const val ADDRESS_ENDPOINT = "address"
        private const val BOUND_CITY = "city"
        private const val BOUND_SETTLEMENT = "settlement"
    }
}
