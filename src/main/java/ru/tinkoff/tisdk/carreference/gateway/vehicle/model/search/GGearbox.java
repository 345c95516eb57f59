package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

public class GGearbox {

    public String Gearbox;
    public String GearboxId;
}
