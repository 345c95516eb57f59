package ru.tinkoff.tisdk.carreference.gateway.common.convertion;

import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError;

/**
 * A parsed gateway reply as Converter checks it: the error (with its id) when the server failed,
 * else the result code and the payload.
 */
public abstract class ServerResponse<S> {

    public abstract GServerError getError();

    public abstract String getErrorId();

    public abstract S getPayload();

    public abstract String getResultCode();
}
