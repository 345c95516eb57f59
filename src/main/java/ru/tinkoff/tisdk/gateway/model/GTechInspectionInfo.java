/*
 * Inspection record with a number and an expiry date. Its source and document type always take the
 * class's two fixed constants.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GTechInspectionInfo {

	private static final String SOURCE_INFO_CUSTOMER = "customer";
	private static final String DOC_TYPE_DC = "53";

	/**
	 * The constants are copied into instance fields, so each object carries them as its own
	 * values.
	 */
	public final String SourceInfo = SOURCE_INFO_CUSTOMER;
	public final String TechDocumentType = DOC_TYPE_DC;
	/**
	* Номер диагностической карты
	*/
	public final String TechInspNumber;

	public final String TechInspExpirationDate;

	public GTechInspectionInfo(String TechInspNumber, String TechInspExpirationDate)
	{
		this.TechInspNumber = TechInspNumber;
		this.TechInspExpirationDate = TechInspExpirationDate;
	}

}
