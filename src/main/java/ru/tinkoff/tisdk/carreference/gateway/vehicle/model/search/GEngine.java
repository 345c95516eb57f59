package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

/**
 * The engine found by the vehicle search (JSON field names as the server sends them).
 */
public class GEngine {
    public String Engine;
    public String EngineId;
}
