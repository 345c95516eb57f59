/*
 * Automatic-transmission option, kept as a name and id as a VehicleProperty.
 */
package ru.tinkoff.tisdk.carreference.model

class Autobox(name: String, id: String) : VehicleProperty(name, id)
