package ru.tinkoff.tisdk.gateway.model.payload;

/**
 * Payload of the diagnostic card check: whether the vehicle needs one.
 */
public class DiagnosticCardNeedPayload {
    public boolean Need;
}
