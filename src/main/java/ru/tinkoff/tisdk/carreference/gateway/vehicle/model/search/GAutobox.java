package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

public class GAutobox {

    public String Autobox;
    public String AutoboxId;
}
