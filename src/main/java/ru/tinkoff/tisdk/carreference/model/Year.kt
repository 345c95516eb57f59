/*
 * Year property using its decimal text as both name and id.
 */
package ru.tinkoff.tisdk.carreference.model

class Year(year: Int) : VehicleProperty(year.toString(), year.toString()) {

    val intValue: Int
        get() = id.toInt()

    override fun toString(): String = name

}
