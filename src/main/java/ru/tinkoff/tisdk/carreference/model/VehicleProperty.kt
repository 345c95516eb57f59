/*
 * Sealed base for named reference values. Two values are equal only with the same concrete class,
 * name and id, so an Engine never equals a Gearbox with identical fields.
 */
package ru.tinkoff.tisdk.carreference.model

import java.io.Serializable

@Suppress("EqualsWithHashCodeExist")
sealed class VehicleProperty(val name: String, val id: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehicleProperty

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
