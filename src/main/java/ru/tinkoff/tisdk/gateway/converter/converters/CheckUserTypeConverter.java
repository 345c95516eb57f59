/*
 * Returns the TempId string from a response that parse reads as an InsuranceResponse of
 * CheckUserTypePayload.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.CheckUserTypePayload;

public class CheckUserTypeConverter extends Converter<String, CheckUserTypePayload> {

    @Override
    protected ServerResponse<CheckUserTypePayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<CheckUserTypePayload>>() {}.getType());
    }

    @Override
    protected String convertPayload(ServerResponse<CheckUserTypePayload> response) {
        // TempId is returned unchanged, so it is null when the JSON omits it. A response with no
        // payload raises NullPointerException.
        return response.getPayload().TempId;
    }

}
