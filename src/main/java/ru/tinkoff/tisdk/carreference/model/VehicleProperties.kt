/*
 * Serializable selection of maker, model, year and modification parts, each null unless given.
 */
package ru.tinkoff.tisdk.carreference.model

import java.io.Serializable

data class VehicleProperties(
        val maker: Maker? = null,
        val model: Model? = null,
        val year: Year? = null,
        val autobox: Autobox? = null,
        val engine: Engine? = null,
        val gearbox: Gearbox? = null
) : Serializable
