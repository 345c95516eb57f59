/*
 * One phone entry holding the number and its type as given. Its active, reliable and primary flags
 * are fixed at true.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GPhone {

	private final boolean IsActive = true;
	private final boolean IsNumberPhoneReliable = true;
	private final boolean IsPrimary = true;

	public final String Value;

	public final String Type;

	public GPhone(String phone, String phoneType)
	{
		Value = phone;
		Type = phoneType;
	}
}
