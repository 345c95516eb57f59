package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

public class GSubModification {

    public String Name;
    public String Id;
}
