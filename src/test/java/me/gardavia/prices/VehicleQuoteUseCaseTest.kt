/*
 * Replaces the SDK's VehicleGateway and PrePriceUseCase with JDK dynamic proxies that record their
 * arguments. The test then runs quotePrice on a car name and year, and checks two things: the
 * modifications are asked for by the found model's id, and the maker and model found are what gets
 * priced.
 */
package me.gardavia.prices

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.tinkoff.tisdk.PrePriceUseCase
import ru.tinkoff.tisdk.Vehicle
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.MakerAndModelsConverter
import ru.tinkoff.tisdk.carreference.model.Modification
import java.lang.reflect.Proxy

class VehicleQuoteUseCaseTest {

    @Test
    fun aQuote_pricesTheMakerAndModelTheGatewayFound() {
        val found = """{"ResultCode":"OK","Payload":[{"Maker":"Lada","MakerId":"m1","Model":"Vesta","ModelId":"v7"}]}"""
        val modelIds = mutableListOf<Any>()
        // queryMakerAndModels answers with the converted payload. Any other gateway method returns
        // one modification and records its first argument.
        val gateway = proxy(VehicleGateway::class.java) { name, args ->
            if (name == "queryMakerAndModels") MakerAndModelsConverter().convert(found)
            else listOf(Modification("a", "1", "e", "2", "g", "3")).also { modelIds += args[0] }
        }
        var priced: Vehicle? = null
        // Every call on the price use case records its first argument as the Vehicle to price and
        // returns null.
        val prices = proxy(PrePriceUseCase::class.java) { _, args -> priced = args[0] as Vehicle; null }

        VehicleQuoteUseCase(gateway, prices).quotePrice("Lada Vesta", 2020)

        // The modification query got the model id "v7", not the name "Vesta".
        assertEquals(listOf("v7"), modelIds)
        assertEquals(listOf("Lada", "m1", "Vesta", "v7"), priced!!.properties.let {
            listOf(it.maker!!.name, it.maker!!.id, it.model!!.name, it.model!!.id) })
    }

    /**
     * A proxied method with no parameters receives null args, which is replaced by an empty array
     * so answer can always index it.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method.name, args ?: arrayOf())
            })
}
