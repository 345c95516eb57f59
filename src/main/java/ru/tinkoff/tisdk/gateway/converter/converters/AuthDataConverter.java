/*
 * Turns an authentication response into AuthData. parse reads the JSON as an InsuranceResponse of
 * AuthDataPayload, and convertPayload copies its AccessToken and RefreshToken into a new AuthData.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.AuthData;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.AuthDataPayload;

public class AuthDataConverter extends Converter<AuthData, AuthDataPayload> {

    @Override
    protected ServerResponse<AuthDataPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<AuthDataPayload>>() {}.getType());
    }

    @Override
    protected AuthData convertPayload(ServerResponse<AuthDataPayload> response) {
        // A response with no payload fails here with NullPointerException instead of giving empty
        // tokens.
        return new AuthData(response.getPayload().AccessToken, response.getPayload().RefreshToken);
    }

}
