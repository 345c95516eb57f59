package ru.tinkoff.tisdk.gateway.exception;

import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException;

/**
 * A failed deal completion: its result code tells the deal's state (Underwriting, Expired,
 * Completed, Draft, ...).
 */
public class CompleteException extends GatewayException {
    public CompleteException(String errorId, String domain, String resultCode, String message) {
        super(errorId, domain, resultCode, message);
    }
}
