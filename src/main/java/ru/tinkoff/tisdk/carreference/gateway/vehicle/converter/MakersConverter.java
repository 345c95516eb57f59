/*
 * Converts a maker-list JSON response into Maker objects. parse reads the string with Gson as an
 * InsuranceResponse over MakersPayload. convertPayload then maps each GMaker in the payload to a
 * Maker built from its Name and Id, keeping payload order.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMaker;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.MakersPayload;
import ru.tinkoff.tisdk.carreference.model.Maker;

public class MakersConverter extends Converter<List<Maker>, MakersPayload> {

    @Override
    protected ServerResponse<MakersPayload> parse(String string) {
        Gson gson = new Gson();
        // TypeToken keeps the MakersPayload type argument that erasure would drop, so Gson can
        // deserialize the payload's elements as GMaker.
        Type typeParametrized = new TypeToken<InsuranceResponse<MakersPayload>>() {}.getType();
        ServerResponse<MakersPayload> response = gson.fromJson(string, typeParametrized);
        return response;
    }

    @Override
    protected List<Maker> convertPayload(ServerResponse<MakersPayload> response) {
        List<Maker> result = new ArrayList<>();
        // An empty payload returns an empty list. A null payload or a null element throws
        // NullPointerException.
        for (GMaker maker: response.getPayload()) {
            result.add(new Maker(maker.Name, maker.Id));
        }
        return result;
    }
}
