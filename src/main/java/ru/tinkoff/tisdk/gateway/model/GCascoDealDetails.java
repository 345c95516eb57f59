package ru.tinkoff.tisdk.gateway.model;

/**
 * The deal part of a KASKO request: its contacts and vehicles.
 */
public class GCascoDealDetails {

    private final GCascoContact[] Contacts;
    private final GCascoVehicleWrap[] Vehicles;

    public GCascoDealDetails(GCascoContact[] contacts, GCascoVehicleWrap[] vehicles) {
        Contacts = contacts;
        Vehicles = vehicles;
    }
}
