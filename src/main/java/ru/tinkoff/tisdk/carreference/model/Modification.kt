/*
 * Bundles the gearbox, engine and autobox of one modification, relying on VehicleProperty
 * equality.
 */
package ru.tinkoff.tisdk.carreference.model

import java.io.Serializable

data class Modification(val gearbox: Gearbox, val engine: Engine, val autobox: Autobox) : Serializable {

    /**
     * Builds all three parts from flat strings, taking autobox arguments first, unlike the primary
     * constructor.
     */
    @SuppressWarnings("LongParameterList")
    constructor(
            autoboxName: String,
            autoboxId: String,
            engineName: String,
            engineId: String,
            gearboxName: String,
            gearboxId: String
    ) : this(
            Gearbox(gearboxName, gearboxId),
            Engine(engineName, engineId),
            Autobox(autoboxName, autoboxId)
    )
}
