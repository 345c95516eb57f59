/*
 * Plain holder of public fields; Price is a boxed Double, so it can be null.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

public class DetailsPayload {

	public String GroupId;
	public String Id;
	public Double Price;
	public String RsaCode;
}
