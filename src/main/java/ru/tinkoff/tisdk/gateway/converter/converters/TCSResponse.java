/*
 * A ServerResponse that never reports an error, because getError and getErrorId always return
 * null.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError;

public class TCSResponse<S> extends ServerResponse<S> {

    /**
     * There is no constructor or setter, so these private fields stay null unless something fills
     * them by reflection, as Gson does when deserializing.
     */
    private String resultCode;

    private S payload;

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
