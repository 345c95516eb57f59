/*
 * Returns the id of a newly created casco request. parse uses a TCSResponse envelope, not the
 * InsuranceResponse used by the other converters here, and convertPayload reads its id field.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.CreateCascoRequestPayload;

public class CreateCascoRequestConverter extends Converter<String, CreateCascoRequestPayload> {

    @Override
    protected ServerResponse<CreateCascoRequestPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<TCSResponse<CreateCascoRequestPayload>>() {}.getType());
    }

    @Override
    protected String convertPayload(ServerResponse<CreateCascoRequestPayload> response) {
        // A missing payload raises NullPointerException, and an absent id comes back as null.
        return response.getPayload().id;
    }

}
