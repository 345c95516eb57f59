/*
 * Turns a simple-update response into an InsuranceRate built from the OsagoPremium, KaskoPremium
 * and KBM fields of an InsuranceResponse of SimpleUpdatePayload.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.InsuranceRate;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.SimpleUpdatePayload;

public class SimpleUpdateConverter extends Converter<InsuranceRate, SimpleUpdatePayload> {

    @Override
    protected ServerResponse<SimpleUpdatePayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<SimpleUpdatePayload>>() {}.getType());
    }

    @Override
    protected InsuranceRate convertPayload(ServerResponse<SimpleUpdatePayload> response) {
        // The three values are copied unchanged in this order. getPayload is called once per
        // field, so a missing payload fails on the first read.
        return new InsuranceRate(
                response.getPayload().OsagoPremium,
                response.getPayload().KaskoPremium,
                response.getPayload().KBM
        );
    }

}
