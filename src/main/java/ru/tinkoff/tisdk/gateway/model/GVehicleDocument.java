/*
 * One vehicle document with type, series, number and issued value, all final and set once by the
 * constructor. Its four reliability flags are fixed at true for every instance.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GVehicleDocument {

	private final boolean IsDocumentTypeReliable = true;
	private final boolean IsDocumentSeriesReliable = true;
	private final boolean IsDocumentNumberReliable = true;
	private final boolean IsDocumentIssuedReliable = true;

	public final String DocumentType;

	public final String DocumentSeries;
	public final String DocumentNumber;
	public final String DocumentIssued;

	public GVehicleDocument(String documentType, String documentSeries, String documentNumber, String documentIssued)
	{
		DocumentType = documentType;
		DocumentSeries = documentSeries;
		DocumentNumber = documentNumber;
		DocumentIssued = documentIssued;
	}
}
