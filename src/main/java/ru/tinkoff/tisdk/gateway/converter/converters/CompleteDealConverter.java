/*
 * Reports whether completing a deal produced a set number. parse reads an InsuranceResponse of
 * CompleteDealPayload, and convertPayload returns true exactly when SetNumber is non-empty.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException;
import ru.tinkoff.tisdk.gateway.exception.CompleteException;
import ru.tinkoff.tisdk.gateway.model.payload.CompleteDealPayload;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class CompleteDealConverter extends Converter<Boolean, CompleteDealPayload> {

    /**
     * Overridden so errors from this step are built as CompleteException, with all four fields
     * passed through unchanged.
     */
    @Override
    protected GatewayException createException(String status, String error, String message, String userMessage) {
        return new CompleteException(status, error, message, userMessage);
    }

    @Override
    protected ServerResponse<CompleteDealPayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<CompleteDealPayload>>() {}.getType());
    }

    @Override
    protected Boolean convertPayload(ServerResponse<CompleteDealPayload> response) {
        // An empty or absent SetNumber yields false rather than an error; for example, SetNumber
        // "" gives false.
        return !StringUtilsKt.isEmpty(response.getPayload().SetNumber);
    }

}
