package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a payment order: its id and the amount to pay.
 */
public class PaymentOrderPayload {
    public String OrderId;
    public double PaymentAmount;
}
