/*
 * Vehicle maker, kept as a name and id as a VehicleProperty.
 */
package ru.tinkoff.tisdk.carreference.model

class Maker(name: String, id: String) : VehicleProperty(name, id)
