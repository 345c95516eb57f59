/*
 * Resolves cities by looking up a region code by IP and then querying the DaData gateway. It falls
 * back to a fixed Moscow address whenever detection yields nothing.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.gateway.DaDataGateway

class QueryCityUseCaseImpl(
        private val apiGateway: ApiGateway,
        private val daDataGateway: DaDataGateway
) : QueryCityUseCase {

    private val defaultAddress = Address(address = "г Москва",
            cityKladr = "7700000000000",
            regionKladr = "7700000000000",
            city = "Москва")

    /**
     * Any exception from either gateway, or an empty result, returns the default address instead
     * of an error.
     */
    override fun detectUserCity(): Address = try {
        val userRegionKladrId: String = apiGateway.regionByIp()
        daDataGateway.queryCity(userRegionKladrId).firstOrNull() ?: defaultAddress
    } catch (th: Throwable) {
        defaultAddress
    }

    /**
     * Only a completely empty query skips the gateway call. A query of spaces still hits the
     * gateway. Results that fail isCityValid are dropped.
     */
    override fun queryCity(query: String): List<Address> =
            if (query.isEmpty()) emptyList()
            else
                daDataGateway.queryCity(query).filter { it.isCityValid() }
}
