package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * A maker of the makers list (JSON field names as the server sends them).
 */
public class GMaker {
    public String Id;
    public String Name;
}
