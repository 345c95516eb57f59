/*
 * Holds a decoded payload and a result code chosen by whoever builds it, in the ServerResponse
 * shape the converters consume. It never reports an error, because getError and getErrorId always
 * return null.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError;

public class SravniRuResponse<S> extends ServerResponse<S> {

    private String resultCode;

    private S payload;

    public SravniRuResponse(S payload, String code) {
        this.payload = payload;
        this.resultCode = code;
    }

    @Override
    public S getPayload() {
        return payload;
    }

    @Override
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public GServerError getError() {
        return null;
    }

    @Override
    public String getErrorId() {
        return null;
    }

}
