package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a third-party price calculation: its id and hash.
 */
public class SravniRuPayload {
    public String id;
    public String hash;
}
