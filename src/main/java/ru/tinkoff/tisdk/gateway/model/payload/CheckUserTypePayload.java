package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of the user-type check: the temporary id of the checked user.
 */
public class CheckUserTypePayload {
    public String TempId;
}
