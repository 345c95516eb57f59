/*
 * Pairs vehicle reference details with a numeric reference id parsed from a string.
 */
package ru.tinkoff.tisdk.gateway.model;

@SuppressWarnings("unused")
public class GVehicleReferenceInfo {
    public final GVehicleReferenceDetails VehicleReferenceDetails;
    public final Integer VehicleReferenceId;

    public GVehicleReferenceInfo(final GVehicleReferenceDetails VehicleReferenceDetails, final String VehicleReferenceId) {
        this.VehicleReferenceDetails = VehicleReferenceDetails;
        // Parsing goes through Double, so "12.0" gives 12 and "12.7" truncates to 12. A null id
        // stays null, and non-numeric text throws NumberFormatException.
        this.VehicleReferenceId = VehicleReferenceId != null ? Double.valueOf(VehicleReferenceId).intValue() : null;
    }
}
