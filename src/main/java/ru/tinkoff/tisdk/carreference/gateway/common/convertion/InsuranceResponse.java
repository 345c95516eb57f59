/*
 * Typed view of a parsed server reply that Converter inspects for the payload, result code, error
 * id and error details. Nothing in this class assigns the fields and there are no setters, so
 * their values must come from outside it, such as a parser that writes fields by name.
 */
package ru.tinkoff.tisdk.carreference.gateway.common.convertion;

import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerError;

public class InsuranceResponse<S> extends ServerResponse<S> {

    @SuppressWarnings("unused") private S Payload;
    @SuppressWarnings("unused") private String ResultCode;
    @SuppressWarnings("unused") private String ErrorId;
    @SuppressWarnings("unused") private GServerError Error;

    @Override
    public GServerError getError() {
        return Error;
    }

    @Override
    public String getErrorId() {
        return ErrorId;
    }

    @Override
    public S getPayload() {
        return Payload;
    }

    @Override
    public String getResultCode() {
        return ResultCode;
    }

}
