package ru.tinkoff.tisdk.gateway.model;

/**
 * Body of a sign-up: the SMS code and the token the code request gave.
 */
public class GSignUpModel {

    private final String Code;
    private final String AccessToken;

    public GSignUpModel(String code, String accessToken) {
        Code = code;
        AccessToken = accessToken;
    }
}
