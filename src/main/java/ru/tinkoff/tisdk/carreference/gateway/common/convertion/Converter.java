/*
 * Turns a raw server response string into a typed result in three steps. A subclass parses the
 * text into a ServerResponse, the shared checks turn error fields into exceptions, and a subclass
 * maps the payload to the result type. convert fixes this order and is final, so no subclass can
 * skip the error check. Subclasses supply parse and convertPayload and may override
 * createException.
 */
package ru.tinkoff.tisdk.carreference.gateway.common.convertion;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException;
import ru.tinkoff.tisdk.carreference.gateway.common.exception.ValidationException;
import ru.tinkoff.tisdk.carreference.gateway.common.model.GServerErrorValidation;

public abstract class Converter<T, S> {

    /**
     * The Error block raises an exception only when both Error and ErrorId are present. A non-null
     * ValidationErrors list becomes a ValidationException carrying the codes, and anything else
     * becomes a GatewayException. Both constructors go through GatewayException's checks, which
     * throw IllegalArgumentException if the id, domain, result code or message is empty.
     */
    private void checkErrors(ServerResponse<S> response) throws Exception {
        if (response.getError() != null && response.getErrorId() != null) {
            if (response.getError().ValidationErrors != null) {
                throw createValidationException(response.getErrorId(), response.getError().Domain, response.getError().ResultCode, response.getError().UserMessage, response.getError().ValidationErrors);
            } else {
                throw createException(response.getErrorId(), response.getError().Domain, response.getError().ResultCode, response.getError().UserMessage);
            }
        } else if (response.getPayload() == null || !"OK".equalsIgnoreCase(response.getResultCode())) {
            throw new Exception();
        }
    }

    private ValidationException createValidationException(String errorId, String domain, String resultCode, String message,
                                                          List<GServerErrorValidation> validationErrors) {
        // Only each entry's ResultCode is kept, in list order, and an empty list yields an empty
        // code list.
        List<String> validationCodes = new ArrayList<>();
        for (GServerErrorValidation error : validationErrors) {
            validationCodes.add(error.ResultCode);
        }
        return new ValidationException(errorId, domain, resultCode, message, validationCodes);
    }

    protected GatewayException createException(String errorId, String domain, String resultCode, String message) {
        return new GatewayException(errorId, domain, resultCode, message);
    }

    protected abstract T convertPayload(ServerResponse<S> object) throws Exception;

    public final T convert(String response) throws Exception {
        ServerResponse<S> object = parse(response);
        checkErrors(object);
        return convertPayload(object);
    }

    protected abstract ServerResponse<S> parse(String response) throws Exception;
}
