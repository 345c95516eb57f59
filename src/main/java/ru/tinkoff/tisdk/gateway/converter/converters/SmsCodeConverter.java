/*
 * Reads a response carrying SmsCodePayload, parsed as an InsuranceResponse, and returns its
 * AccessToken.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.SmsCodePayload;

public class SmsCodeConverter extends Converter<String, SmsCodePayload> {

    @Override
    protected ServerResponse<SmsCodePayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<SmsCodePayload>>() {}.getType());
    }

    @Override
    protected String convertPayload(ServerResponse<SmsCodePayload> response) {
        // Only the access token is kept, and a response with no payload raises
        // NullPointerException.
        return response.getPayload().AccessToken;
    }

}
