/*
 * Contract for choosing vehicle properties one at a time: callers select, switch, filter or remove
 * properties. The current choices are exposed both as an Observable and through
 * carChangedListener.
 */
package ru.tinkoff.tisdk

import io.reactivex.Observable

import ru.tinkoff.tisdk.carreference.model.VehicleProperties
import ru.tinkoff.tisdk.carreference.model.VehicleProperty

interface ChooseVehiclePropertiesUseCase {

    val selectedVehicle: VehicleProperties

    var carChangedListener: CarChangedListener?

    val currentListPropertiesToSelect: Observable<List<VehicleProperty>>

    fun init(properties: VehicleProperties?)
    fun start()
    fun switchProperty(keyPropertySwitch: Int)
    fun selectProperty(propertiesToSelect: VehicleProperty)
    fun removeLastProperty()
    fun enterFilterForProperty(filter: String)
}
