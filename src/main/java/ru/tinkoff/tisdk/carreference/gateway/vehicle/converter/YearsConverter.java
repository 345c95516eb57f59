/*
 * Converts a years JSON response into Year objects. parse reads the string with Gson as an
 * InsuranceResponse over YearsPayload. convertPayload then wraps each Integer in the payload into
 * a Year, keeping payload order.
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
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload.YearsPayload;
import ru.tinkoff.tisdk.carreference.model.Year;

public class YearsConverter extends Converter<List<Year>, YearsPayload> {

    @Override
    protected ServerResponse<YearsPayload> parse(String string) {
        Gson gson = new Gson();
        // TypeToken preserves the generic payload type through erasure, so Gson reads the payload
        // entries as Integer values.
        Type typeParametrized = new TypeToken<InsuranceResponse<YearsPayload>>() {}.getType();
        ServerResponse<YearsPayload> response = gson.fromJson(string, typeParametrized);
        return response;
    }

    @Override
    protected List<Year> convertPayload(ServerResponse<YearsPayload> response) {
        List<Year> result = new ArrayList<>();
        for (Integer item: response.getPayload()) {
            // intValue unboxes each entry, so a null entry in the JSON array throws
            // NullPointerException. For example, a payload of [1, 2] yields two Year objects,
            // built from 1 and 2.
            result.add(new Year(item.intValue()));
        }
        return result;
    }
}
