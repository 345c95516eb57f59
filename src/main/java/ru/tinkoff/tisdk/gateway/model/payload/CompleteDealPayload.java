package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a completed deal: the number of the issued set (empty when nothing was issued).
 */
public class CompleteDealPayload {
    public String SetNumber;
}
