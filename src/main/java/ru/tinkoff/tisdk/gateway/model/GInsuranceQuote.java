/*
 * Wraps a GQuote fixed at construction. Result and QuoteNumber start null until assigned.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GInsuranceQuote {

	public final GQuote Quote;
	public GDealResult Result;
	public String QuoteNumber;

	public GInsuranceQuote(GQuote quote)
	{
		Quote = quote;
	}

}
