/*
 * An immutable record of a loaded document's url, type and number. The url and the document type
 * must be non-empty and are checked in that order, while the number is stored without any check.
 */
package ru.tinkoff.tisdk.scan;

import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class LoadedDocument {
    private final String DocumentType;
    private final String Number;
    private final String Url;

    public LoadedDocument(String url, String documentType, String number) {
        Preconditions.checkArgument(StringUtilsKt.isNotEmpty(url));
        Url = url;

        Preconditions.checkArgument(StringUtilsKt.isNotEmpty(documentType));
        DocumentType = documentType;

        Number = number;
    }

    public String getDocumentType() {
        return DocumentType;
    }

    public String getNumber() {
        return Number;
    }

    public String getUrl() {
        return Url;
    }
}
