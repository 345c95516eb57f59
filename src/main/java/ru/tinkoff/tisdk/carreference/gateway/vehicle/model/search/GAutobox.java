package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

/**
 * The autobox found by the vehicle search (JSON field names as the server sends them).
 */
public class GAutobox {
    public String Autobox;
    public String AutoboxId;
}
