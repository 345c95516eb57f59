package ru.tinkoff.tisdk.gateway.model;

/**
 * Body of a sign-in with the refresh token of an earlier session.
 */
public class GSignInModel {

    private final String RefreshToken;
    private final String DeviceId;

    public GSignInModel(String refreshToken, String deviceId) {
        RefreshToken = refreshToken;
        DeviceId = deviceId;
    }
}
