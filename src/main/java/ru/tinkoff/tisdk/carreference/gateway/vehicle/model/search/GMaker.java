package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

public class GMaker {

    public String Mark;
    public String MarkId;
}
