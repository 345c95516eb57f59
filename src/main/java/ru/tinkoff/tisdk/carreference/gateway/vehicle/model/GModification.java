package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * A modification of a model and year (JSON field names as the server sends them, GeerBox included).
 */
public class GModification {
    public GSubModification AutoBox;
    public GSubModification Engine;
    public GSubModification GeerBox;
}
