/*
 * Builds a sign-up request with the unchanged base query parameters and a JSON body serialized by
 * Gson from GSignUpModel.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GSignUpModel;

public class SignUpParamsBuilder extends ParamsBuilder {

    private String password;
    private String accessToken;

    /**
     * The constructor takes the access token first, but GSignUpModel receives the password first.
     * Both are strings, so a swap in either call would still compile and send the values in the
     * wrong fields.
     */
    public SignUpParamsBuilder(String accessToken, String password) {
        this.password = password;
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }

    @Override
    public String buildBodyParams() {

        return new Gson()
                .toJson(new GSignUpModel(password, accessToken));
    }
}
