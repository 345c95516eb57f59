/*
 * Gearbox option, kept as a name and id as a VehicleProperty.
 */
package ru.tinkoff.tisdk.carreference.model

class Gearbox(name: String, id: String) : VehicleProperty(name, id)
