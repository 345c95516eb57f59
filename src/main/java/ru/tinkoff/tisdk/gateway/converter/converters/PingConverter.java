/*
 * Reads a ping response as an InsuranceResponse of PingPayload and returns its ExpiresIn value.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.PingPayload;

public class PingConverter extends Converter<Long, PingPayload> {

    @Override
    protected ServerResponse<PingPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<PingPayload>>() {}.getType());
    }

    @Override
    protected Long convertPayload(ServerResponse<PingPayload> response) {
        // ExpiresIn is returned without any unit conversion. A missing payload raises
        // NullPointerException.
        return response.getPayload().ExpiresIn;
    }

}
