/*
 * Turns a free-text make and model plus an optional year into an insurance rate through a chain of
 * vehicle gateway lookups, then hands the assembled vehicle to PrePriceUseCase. Each lookup keeps
 * only its first result. An empty result at any step ends the chain with null instead of a price.
 */
package me.gardavia.prices

import ru.tinkoff.tisdk.InsuranceRate
import ru.tinkoff.tisdk.PrePriceUseCase
import ru.tinkoff.tisdk.Vehicle
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway
import ru.tinkoff.tisdk.carreference.model.Maker
import ru.tinkoff.tisdk.carreference.model.Model
import ru.tinkoff.tisdk.carreference.model.Modification
import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.carreference.model.Year

class VehicleQuoteUseCase(
    private val vehicleGateway: VehicleGateway,
    private val prePriceUseCase: PrePriceUseCase
) {

    fun quotePrice(
        makeAndModel: String?,
        year: Int?
    ): InsuranceRate? {
        val resolvedMakeModel = makeAndModel?.let{resolveMakeAndModel(it)} ?: return null
        // A given year is used as is; without one, the first year the gateway lists for the model
        // is taken.
        val year = year?.let{Year(it)} ?: resolveYear(resolvedMakeModel.second.id) ?: return null
        val modification = resolveAutodata(
            resolvedMakeModel.second.id,
            year
        ) ?: return null
        val vehicle = prepareVehicle(resolvedMakeModel, year, modification)

        return prePriceUseCase.calculatePrice(vehicle)
    }

    private fun resolveMakeAndModel(
        makeAndModel: String
    ): Pair<Maker, Model>? {
        val result = vehicleGateway.queryMakerAndModels(makeAndModel)
        // Only the first match is used. Its first component becomes the Model and its second the
        // Maker, each rebuilt from name and id.
        return result.firstOrNull()?.let{ (model, maker) -> Pair(Maker(maker.name, maker.id), Model(model.name, model.id)) }
    }

    private fun resolveAutodata(modelId: String, year: Year): Modification? {
        val modifications = vehicleGateway.queryModifications(modelId, year.intValue)
        return modifications.firstOrNull()
    }

    private fun resolveYear(modelId: String): Year? {
        return vehicleGateway.queryYears(modelId).firstOrNull()
    }

    private fun prepareVehicle(
        makeModel: Pair<Maker, Model>,
        year: Year,
        modification: Modification
    ): Vehicle {
        val (maker, model) = makeModel
        // The modification supplies the autobox, engine and gearbox values, while make, model and
        // year come from the earlier lookups.
        val vehicleProperties = VehicleProperties(
            maker,
            model,
            year,
            modification.autobox,
            modification.engine,
            modification.gearbox
        )
        return Vehicle(vehicleProperties)
    }
}
