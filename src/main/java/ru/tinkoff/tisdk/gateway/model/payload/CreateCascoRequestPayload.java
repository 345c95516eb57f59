package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a created KASKO request: its id.
 */
public class CreateCascoRequestPayload {
    public String id;
}
