/*
 * Converts a model-list JSON response into Model objects. parse reads the string with Gson as an
 * InsuranceResponse over ModelsPayload. convertPayload then maps each GModel in the payload to a
 * Model built from its Name and Id, preserving payload order.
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
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModel;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.ModelsPayload;
import ru.tinkoff.tisdk.carreference.model.Model;

public class ModelsConverter extends Converter<List<Model>, ModelsPayload> {

    @Override
    protected ServerResponse<ModelsPayload> parse(String string) {
        Gson gson = new Gson();
        // The anonymous TypeToken carries the full parameterized type to Gson, which a class
        // literal cannot do because of erasure.
        Type typeParametrized = new TypeToken<InsuranceResponse<ModelsPayload>>() {}.getType();
        ServerResponse<ModelsPayload> response = gson.fromJson(string, typeParametrized);
        return response;
    }

    @Override
    protected List<Model> convertPayload(ServerResponse<ModelsPayload> response) {
        List<Model> result = new ArrayList<>();
        // An empty payload returns an empty list. A null payload or a null item throws
        // NullPointerException.
        for (GModel item: response.getPayload()) {
            result.add(new Model(item.Name, item.Id));
        }
        return result;
    }
}
