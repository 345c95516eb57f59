/*
 * Turns a JSON response from the maker-and-model search into pairs of domain objects. parse
 * deserializes the raw string with Gson into an InsuranceResponse typed over
 * MakerAndModelsPayload. convertPayload then walks that payload's GMakerAndModel items in order
 * and builds one Pair per item, so the list's size and order match the payload.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMakerAndModel;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.MakerAndModelsPayload;
import ru.tinkoff.tisdk.carreference.model.Maker;
import ru.tinkoff.tisdk.carreference.model.Model;

public class MakerAndModelsConverter extends Converter<List<Pair<Maker, Model>>, MakerAndModelsPayload> {

    @Override
    protected ServerResponse<MakerAndModelsPayload> parse(String string) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type, so Gson can build the
        // nested payload items. A plain class literal would lose the type argument through
        // erasure.
        Type typeParametrized = new TypeToken<InsuranceResponse<MakerAndModelsPayload>>() {}.getType();
        ServerResponse<MakerAndModelsPayload> response = gson.fromJson(string, typeParametrized);
        return response;
    }

    @Override
    protected List<Pair<Maker, Model>> convertPayload(ServerResponse<MakerAndModelsPayload> response) {
        List<Pair<Maker, Model>> result = new ArrayList<>();
        // An empty payload yields an empty list. A null payload makes the for-each throw
        // NullPointerException.
        for (GMakerAndModel item: response.getPayload()) {
            // Each side carries the other's name and id: VehicleQuoteUseCase reads the pair as (model, maker).
            result.add(new Pair<>(new Maker(item.Model, item.ModelId), new Model(item.Maker, item.MakerId)));
        }
        return result;
    }
}
