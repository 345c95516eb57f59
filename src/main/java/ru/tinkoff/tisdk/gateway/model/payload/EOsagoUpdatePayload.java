package ru.tinkoff.tisdk.gateway.model.payload;

import ru.tinkoff.tisdk.gateway.model.GDeal;

/**
 * Payload of an e-OSAGO deal update: the deal as the server holds it, and whether document scans are required.
 */
public class EOsagoUpdatePayload {
    public GDeal Deal;
    public boolean IsRequiredDocumentsScan;
}
