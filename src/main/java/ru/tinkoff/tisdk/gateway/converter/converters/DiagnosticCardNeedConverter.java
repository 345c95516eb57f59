/*
 * Wraps the Need value of a diagnostic-card response in a DiagnosticCardNeed. parse first reads
 * the JSON as an InsuranceResponse of DiagnosticCardNeedPayload.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.DiagnosticCardNeed;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.DiagnosticCardNeedPayload;

public class DiagnosticCardNeedConverter extends Converter<DiagnosticCardNeed, DiagnosticCardNeedPayload> {

    @Override
    protected ServerResponse<DiagnosticCardNeedPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<DiagnosticCardNeedPayload>>() {}.getType());
    }

    @Override
    protected DiagnosticCardNeed convertPayload(ServerResponse<DiagnosticCardNeedPayload> response) {
        // Need is passed through unchanged. A response with no payload raises NullPointerException
        // here, not later.
        return new DiagnosticCardNeed(response.getPayload().Need);
    }

}
