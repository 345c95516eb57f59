/*
 * Turns a raw JSON reply into a lead hash string. parse decodes the whole body as an
 * InsuranceResponse wrapping an UpdateCascoRequestPayload. convertPayload returns that payload's
 * LeadHash.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.UpdateCascoRequestPayload;

public class UpdateCascoRequestConverter extends Converter<String, UpdateCascoRequestPayload> {
    @Override
    protected ServerResponse<UpdateCascoRequestPayload> parse(String rawResponse) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument at runtime. Passing
        // InsuranceResponse.class alone would leave Gson with no payload type, so the payload
        // would come back as a generic map.
        Type serverResponseType = new TypeToken<InsuranceResponse<UpdateCascoRequestPayload>>(){}.getType();
        return gson.fromJson(rawResponse, serverResponseType);
    }

    @Override
    protected String convertPayload(ServerResponse<UpdateCascoRequestPayload> response) {
        return response.getPayload().LeadHash;
    }
}
