package ru.tinkoff.tisdk.gateway.model;

/**
 * Drivers given without names (a pre-price quote).
 */
public class GUnnamedDrivers extends GDrivers {

    private final GDriver[] UnnamedDrivers;

    public GUnnamedDrivers(GDriver[] unnamedDrivers) {
        UnnamedDrivers = unnamedDrivers;
    }
}
