package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

/**
 * The mark found by the vehicle search (JSON field names as the server sends them).
 */
public class GMaker {
    public String Mark;
    public String MarkId;
}
