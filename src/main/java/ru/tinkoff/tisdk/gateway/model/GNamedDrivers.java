package ru.tinkoff.tisdk.gateway.model;

/**
 * The drivers listed by name.
 */
public class GNamedDrivers extends GDrivers {

    private final GDriver[] NamedDrivers;

    public GNamedDrivers(GDriver[] namedDrivers) {
        NamedDrivers = namedDrivers;
    }
}
