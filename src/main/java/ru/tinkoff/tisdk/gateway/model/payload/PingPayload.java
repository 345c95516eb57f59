package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a session ping: when the session expires.
 */
public class PingPayload {
    public Long ExpiresIn;
}
