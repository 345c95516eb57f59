/*
 * Turns a raw JSON reply into a SravniRuCalcInfo. parse decodes the body straight into a
 * SravniRuPayload and wraps it in a SravniRuResponse with a result code it works out itself.
 * convertPayload then builds the result from that payload's id and hash.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;

import ru.tinkoff.tisdk.SravniRuCalcInfo;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.payload.SravniRuPayload;

public class SravniRuConverter extends Converter<SravniRuCalcInfo, SravniRuPayload> {

    @Override
    protected ServerResponse<SravniRuPayload> parse(String rawResponse) {
        Gson gson = new Gson();

        SravniRuPayload payload = gson.fromJson(rawResponse, SravniRuPayload.class);
        // The result code is derived here: "OK" only when id and hash are both non-null, and
        // "ERROR" when either one is missing.
        String code = payload.id != null && payload.hash != null ? "OK" : "ERROR";

        return new SravniRuResponse<>(payload, code);
    }

    @Override
    protected SravniRuCalcInfo convertPayload(ServerResponse<SravniRuPayload> response) {
        return new SravniRuCalcInfo(response.getPayload().id, response.getPayload().hash);
    }
}
