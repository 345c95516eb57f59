/*
 * Shows each vehicle property in the suggestion list by its name, and passes a tapped property to
 * the click listener.
 */
package ru.tinkoff.tisdk.input.vehicle

import ru.tinkoff.tisdk.carreference.model.VehicleProperty
import ru.tinkoff.tisdk.input.SuggestAdapter

class VehicleSuggestAdapter(onClickListener: (VehicleProperty) -> Unit) :
    SuggestAdapter<VehicleProperty>(onClickListener) {

    override fun getTitle(item: VehicleProperty) = item.name
}
