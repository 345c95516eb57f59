/*
 * OsagoQuote is fixed at construction, while KaskoQuote and SetNumber stay null until assigned.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GSetDetails {

	public GSetDetails(GInsuranceQuote OsagoQuote)
	{
		this.OsagoQuote = OsagoQuote;
	}
	public GInsuranceQuote KaskoQuote;
	public final GInsuranceQuote OsagoQuote;
	public String SetNumber;

}
