/*
 * Engine option, kept as a name and id as a VehicleProperty.
 */
package ru.tinkoff.tisdk.carreference.model

class Engine(name: String, id: String) : VehicleProperty(name, id)
