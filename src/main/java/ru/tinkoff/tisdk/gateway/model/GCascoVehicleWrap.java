package ru.tinkoff.tisdk.gateway.model;

/**
 * One vehicle entry of a KASKO deal.
 */
public class GCascoVehicleWrap {

    private final GCascoVehicle Vehicle;

    public GCascoVehicleWrap(GCascoVehicle vehicle) {
        Vehicle = vehicle;
    }
}
