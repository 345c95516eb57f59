package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * One part of a modification: the autobox, the engine or the gearbox.
 */
public class GSubModification {
    public String Id;
    public String Name;
}
