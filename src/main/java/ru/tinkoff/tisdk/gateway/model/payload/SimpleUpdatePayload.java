/*
 * Mutable holder for premium amounts, the KBM value and a result code and message; doubles default
 * to 0.0 and strings to null.
 */
package ru.tinkoff.tisdk.gateway.model.payload;

@SuppressWarnings("unused")
public class SimpleUpdatePayload {
    public double KBM;
    public double KaskoPremium;
    public double OsagoPremium;
    public double TotalPremium;

    public String IntegrationId;
    public String ResultCode;
    public String ResultMessage;
}
