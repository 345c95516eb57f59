/*
 * Holds the vehicle owner's registration region and city, with ProductCode always "osg".
 */
package ru.tinkoff.tisdk.gateway.model;

public class GSummary {
	public final String ProductCode = "osg";

	private Boolean IsEffectiveDateApproved;

	public final String VehicleOwnerRegistrationRegion;
	public final String VehicleOwnerRegistrationCity;

	/**
	 * The parameter names drop the VehicleOwner prefix but map one to one onto the two fields.
	 */
	public GSummary(String OwnerRegistrationRegion, String OwnerRegistrationCity)
	{
		VehicleOwnerRegistrationRegion = OwnerRegistrationRegion;
		VehicleOwnerRegistrationCity = OwnerRegistrationCity;
	}

}
