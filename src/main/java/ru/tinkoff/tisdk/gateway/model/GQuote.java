/*
 * Quote with drivers, dates, insurer and owner numbers and marketing channel. TermType is always
 * "Annual" and MarketingSource is always "fines". The one-argument constructor takes only
 * GUnnamedDrivers and leaves every other value null, and Coverages stays null until assigned.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GQuote {

	public final GDrivers Drivers;
	public GQuote(GUnnamedDrivers drivers) {
		this(drivers, null, null, null, null, null);
	}

	/**
	 * Accepts any GDrivers subtype, such as GMultidrive, which the one-argument form does not.
	 */
	public GQuote(GDrivers drivers, String EffectiveDate, String ExpirationDate, Integer InsurerNumber, Integer VehicleOwnerNumber, String MarketingChannel) {
		Drivers = drivers;
		this.EffectiveDate = EffectiveDate;
		this.ExpirationDate = ExpirationDate;
		this.InsurerNumber = InsurerNumber;
		this.VehicleOwnerNumber = VehicleOwnerNumber;
		this.MarketingChannel = MarketingChannel;
	}

	public static class GCoverages {

		public final Object Theft = new Object();

	}

	public final String TermType = "Annual";
	public GCoverages Coverages;

	public final String EffectiveDate;
	public final String ExpirationDate;
	public final Integer InsurerNumber;
	public final Integer VehicleOwnerNumber;

	public final String MarketingChannel;

	public final String MarketingSource = "fines";


}
