/*
 * Pairs a vehicle's reference info and legal info, both fixed at construction. Id stays null until
 * assigned.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GVehicleDetails {
	public final GVehicleReferenceInfo VehicleReferenceInfo;
	public final GVehicleLegalInfo VehicleLegalInfo;

	public String Id;

	public GVehicleDetails(GVehicleReferenceInfo referenceInfo, GVehicleLegalInfo justLegalInfo)
	{
		VehicleReferenceInfo = referenceInfo;
		VehicleLegalInfo = justLegalInfo;
	}

}
