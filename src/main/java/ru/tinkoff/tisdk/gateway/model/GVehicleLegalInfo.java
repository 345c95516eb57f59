/*
 * A vehicle's legal data: year, cost, registration number, documents, inspection info, VIN and use
 * region. An instance is made with either constructor and then filled by chained setters, each of
 * which assigns one field and returns this. The flags are fixed, with IsCustomVIN false and the
 * other three true.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GVehicleLegalInfo {

	private final boolean IsCustomVIN = false;
	private final boolean IsVinReliable = true;
	private final boolean IsYearReliable = true;
	private final boolean IsRegistrationNumberReliable = true;

	public Integer VehicleCost;
	/**
	* Год выпуска ТС
	*/
	public Integer Year;
	public String RegistrationNumber;
	public GVehicleDocument[] VehicleDocument;
	public GTechInspectionInfo TechInspectionInfo;
	public String VIN;
	/**
	* Код региона использования
	*/
	public String VehicleUseRegion;

	/**
	 * The explicit nulls match Java's defaults. This form therefore differs from the no-argument
	 * one only in setting Year, and VehicleCost stays null in both.
	 */
	public GVehicleLegalInfo(Integer year)
	{
		Year = year;
		RegistrationNumber = null;
		VehicleDocument = null;
		TechInspectionInfo = null;
		VIN = null;
		VehicleUseRegion = null;
	}

	public GVehicleLegalInfo()
	{
	}

	public GVehicleLegalInfo setRegistrationNumber(String registrationNumber)
	{
		RegistrationNumber = registrationNumber;
		return this;
	}

	public GVehicleLegalInfo setTechInspectionInfo(GTechInspectionInfo value)
	{
		TechInspectionInfo = value;
		return this;
	}

	public GVehicleLegalInfo setVIN(String VIN)
	{
		this.VIN = VIN;
		return this;
	}

	public GVehicleLegalInfo setVehicleCost(Integer vehicleCost)
	{
		VehicleCost = vehicleCost;
		return this;
	}

	public GVehicleLegalInfo setVehicleDocument(GVehicleDocument[] value)
	{
		VehicleDocument = value;
		return this;
	}

	public GVehicleLegalInfo setVehicleUseRegion(String VehicleUseRegion)
	{
		this.VehicleUseRegion = VehicleUseRegion;
		return this;
	}

	/**
	 * Takes an int that is boxed into Year, so this setter cannot put Year back to null.
	 */
	public GVehicleLegalInfo setYear(int year)
	{
		Year = year;
		return this;
	}

}
