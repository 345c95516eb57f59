package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a confirmed SMS code: the access token of the session.
 */
public class SmsCodePayload {
    public String AccessToken;
}
