/*
 * Builds a sign-in request. Its query parameters are the unchanged base ones, and its body is the
 * refresh token and device id, wrapped in GSignInModel and serialized to JSON with Gson.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GSignInModel;

public class SignInParamsBuilder extends ParamsBuilder {

    private String refreshToken;
    private String deviceId;

    public SignInParamsBuilder(String refreshToken, String deviceId) {
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }

    @Override
    public String buildBodyParams() {

        return new Gson()
                .toJson(new GSignInModel(refreshToken, deviceId));
    }
}
