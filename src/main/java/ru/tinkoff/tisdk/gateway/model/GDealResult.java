/*
 * Plain public holder of a policy status and a total premium.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GDealResult {

	public String PolicyStatus;

	public double TotalPremium;

}
