package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.sdk.documents.BaseDocument;

/**
 * Инфтерфейс конвертера из internal представлений данных в документы SDK
 */
public interface Converter<S extends Document, R extends BaseDocument> {
    /**
     * Implementations read source fields directly, so source must not be null.
     */
    R convert(S source);
}
