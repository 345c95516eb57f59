/*
 * Vehicle details result with a group, price, id and optional RSA code, where an empty groupId or
 * vehicleId is rejected through Preconditions.checkArgument.
 */
package ru.tinkoff.tisdk.carreference.model

import java.io.Serializable

import ru.tinkoff.tisdk.utils.Preconditions
import ru.tinkoff.tisdk.utils.isNotEmpty

data class VehicleDetails(
        val groupId: String,
        val price: Double,
        val vehicleId: String,
        val rsaCode: String?
) : Serializable {
    init {
        Preconditions.checkArgument(groupId.isNotEmpty())
        Preconditions.checkArgument(vehicleId.isNotEmpty())
    }
}
