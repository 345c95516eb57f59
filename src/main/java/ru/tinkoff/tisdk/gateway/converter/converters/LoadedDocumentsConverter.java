/*
 * Reads a loaded-documents response as an InsuranceResponse of LoadedDocumentsPayload and returns
 * the LoadedDocuments list it holds.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.LoadedDocumentsPayload;
import ru.tinkoff.tisdk.scan.LoadedDocument;

public class LoadedDocumentsConverter extends Converter<List<LoadedDocument>, LoadedDocumentsPayload> {

    @Override
    protected ServerResponse<LoadedDocumentsPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<LoadedDocumentsPayload>>() {}.getType());
    }

    @Override
    protected List<LoadedDocument> convertPayload(ServerResponse<LoadedDocumentsPayload> response) {
        // The list comes straight from the payload, so an absent LoadedDocuments field gives null
        // rather than an empty list. A missing payload raises NullPointerException.
        return response.getPayload().LoadedDocuments;
    }

}
