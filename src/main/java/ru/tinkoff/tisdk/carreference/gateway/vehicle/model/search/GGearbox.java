package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

/**
 * The gearbox found by the vehicle search (JSON field names as the server sends them).
 */
public class GGearbox {
    public String Gearbox;
    public String GearboxId;
}
