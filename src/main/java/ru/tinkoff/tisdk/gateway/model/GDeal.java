/*
 * Mutable deal record whose contacts, codes, set details, summary and vehicle fields are assigned
 * directly.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GDeal {

	public GContact[] Contacts = null;

	public String ClientCode;

	public String Id;

	public int InsurerNumber;

	public int VehicleOwnerNumber;

	public String SecretCode;

	public GSetDetails SetDetails;

	public GSummary Summary;
	
	public GVehicleDetails VehicleDetails;

}
