/*
 * Converts a modifications JSON response into Modification objects. parse reads the string with
 * Gson as an InsuranceResponse over ModificationsPayload. convertPayload then flattens the three
 * sub-objects of each GModification, AutoBox, Engine and GeerBox, into one Modification holding a
 * name and id for each. Both overrides declare Exception, unlike those in the other converters.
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
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModification;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GSubModification;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.ModificationsPayload;
import ru.tinkoff.tisdk.carreference.model.Modification;

public class ModificationsConverter extends Converter<List<Modification>, ModificationsPayload> {

    @Override
    protected ServerResponse<ModificationsPayload> parse(String string) throws Exception {
        Gson gson = new Gson();
        Type typeParametrized = new TypeToken<InsuranceResponse<ModificationsPayload>>() {}.getType();
        ServerResponse<ModificationsPayload> response = gson.fromJson(string, typeParametrized);
        return response;
    }

    @Override
    protected List<Modification> convertPayload(ServerResponse<ModificationsPayload> response) throws Exception {
        List<Modification> result = new ArrayList<>();
        // Every item needs all three sub-objects. If one is absent from the JSON, Gson leaves that
        // field null, and reading its Name throws NullPointerException.
        for (GModification item: response.getPayload()) {
            GSubModification autoBox = item.AutoBox;
            GSubModification engine = item.Engine;
            GSubModification gearBox = item.GeerBox;
            // The values are passed as name-then-id pairs in the order autobox, engine, gearbox.
            result.add(new Modification(autoBox.Name, autoBox.Id, engine.Name, engine.Id, gearBox.Name, gearBox.Id));
        }
        return result;
    }
}
