package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

public class GEngine {

    public String Engine;
    public String EngineId;
}
