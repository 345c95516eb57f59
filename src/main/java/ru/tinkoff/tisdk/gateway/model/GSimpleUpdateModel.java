/*
 * Payload for a deal update, filled in one constructor call. Only Id can be changed afterwards.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GSimpleUpdateModel {
    public final GContact[] Contacts;
    public final int InsurerNumber;
    public final int VehicleOwnerNumber;
    public final GSetDetails SetDetails;
    public final GVehicleDetails VehicleDetails;
    public String Id;

    public GSimpleUpdateModel(GContact[] contacts, Integer insurerNumber, Integer vehicleOwnerNumber, GSetDetails setDetails, GVehicleDetails vehicleDetails, String id) {
        Contacts = contacts;
        // The Integer arguments are unboxed into int fields, so passing null for either number
        // throws NullPointerException.
        InsurerNumber = insurerNumber;
        VehicleOwnerNumber = vehicleOwnerNumber;
        SetDetails = setDetails;
        VehicleDetails = vehicleDetails;
        Id = id;
    }
}
