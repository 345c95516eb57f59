/*
 * Vehicle model, kept as a name and id as a VehicleProperty.
 */
package ru.tinkoff.tisdk.carreference.model

class Model(name: String, id: String) : VehicleProperty(name, id)
