/*
 * GatewayException that also carries the result codes of the individual validation errors, as
 * collected by Converter.
 */
package ru.tinkoff.tisdk.carreference.gateway.common.exception;

import java.util.List;

public class ValidationException extends GatewayException {

    private final List<String> validationCodes;

    public ValidationException(String errorId, String domain, String resultCode, String message,
                               List<String> validationCodes) {
        super(errorId, domain, resultCode, message);
        // The list is stored as given, so the creator and callers of getValidationCodes see the
        // same list object.
        this.validationCodes = validationCodes;
    }

    public List<String> getValidationCodes() {
        return validationCodes;
    }
}
