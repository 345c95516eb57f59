package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of a sign-in/sign-up reply: the tokens of the session.
 */
public class AuthDataPayload {
    public String AccessToken;
    public String RefreshToken;
}
