package ru.tinkoff.tisdk.gateway.model;

/**
 * The vehicle of a KASKO request.
 */
public class GCascoVehicle {

    /**
     * Boxed, so a vehicle may carry no region, unlike the three primitive fields beside it.
     */
    private final Integer Region;
    private final int Year;
    private final double Price;
    private final int VehicleId;

    public GCascoVehicle(Integer region, int year, double price, int vehicleId) {
        Region = region;
        Year = year;
        Price = price;
        VehicleId = vehicleId;
    }
}
