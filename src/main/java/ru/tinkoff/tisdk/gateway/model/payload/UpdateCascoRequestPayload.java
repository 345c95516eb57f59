package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of an updated KASKO request: the hash of its lead.
 */
public class UpdateCascoRequestPayload {
    public String LeadHash;
}
