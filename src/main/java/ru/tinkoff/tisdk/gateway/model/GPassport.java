/*
 * Identity document with type, series, number, issue date and id, all final and set by the one
 * constructor. The type can be any string, and PASSPORT_TYPE and DRIVER_TYPE are the constants
 * offered for it.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GPassport {

	/**
	* Паспорт гражданина РФ
	*/
	public static final String PASSPORT_TYPE = "Паспорт гражданина РФ";

	/**
	* Водительское удостоверение РФ категории B
	*/
	public static final String DRIVER_TYPE = "Водительское удостоверение РФ категории B";

	/**
	 * Reliability and activity flags, fixed at true for every instance.
	 */
	private final boolean IsDocumentTypeReliable = true;
	private final boolean IsSeriesReliable = true;
	private final boolean IsNumberReliable = true;
	private final boolean IsActive = true;
	private final boolean IsDateIssueReliable = true;

	public final String DocumentType;

	public final String Series;
	public final String Number;
	public final String DateIssue;

	public final String DocumentId;
	public GPassport(String DocumentType, String Series, String Number, String DateIssue, String DocumentId)
	{
		this.DocumentType = DocumentType;
		this.Series = Series;
		this.Number = Number;
		this.DateIssue = DateIssue;
		this.DocumentId = DocumentId;
	}

}
