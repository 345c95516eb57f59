/*
 * A GPassport whose document type is always PASSPORT_TYPE. It repeats that value in its own
 * PassportType field.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GContactPassport extends GPassport {

	public final String PassportType;

	public GContactPassport(String Series, String Number, String DateIssue, String DocumentId)
	{
		super(GPassport.PASSPORT_TYPE, Series, Number, DateIssue, DocumentId);
		PassportType = GPassport.PASSPORT_TYPE;
	}

}
