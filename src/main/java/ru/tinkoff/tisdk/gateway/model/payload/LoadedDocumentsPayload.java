package ru.tinkoff.tisdk.gateway.model.payload;

import java.util.List;

import ru.tinkoff.tisdk.scan.LoadedDocument;

/**
 * Payload of the loaded-documents reply: the documents the server holds for the deal.
 */
public class LoadedDocumentsPayload {
    public List<LoadedDocument> LoadedDocuments;
}
