package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

public class GModification {

    public GSubModification AutoBox;
    public GSubModification Engine;
    public GSubModification GeerBox;
}
