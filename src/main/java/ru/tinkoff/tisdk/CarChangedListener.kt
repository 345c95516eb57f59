/*
 * Callback that receives the vehicle properties offered for selection.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.carreference.model.VehicleProperty

interface CarChangedListener {
    fun showProperties(propertiesToSelect: List<VehicleProperty>)
}
