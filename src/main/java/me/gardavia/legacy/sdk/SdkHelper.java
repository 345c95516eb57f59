/*
 * Turns an app-side Document into a JSON string by looking up its converter in SdkBindings,
 * converting it to a BaseDocument, and writing that with Gson.
 */
package me.gardavia.legacy.sdk;

import com.google.gson.GsonBuilder;

import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.documents.BaseDocument;
import me.gardavia.legacy.sdk.documents.Documents;

public class SdkHelper {

    private static BaseDocument createSdkDocument(Document document) {
        BaseDocument result = null;
        Converter converter = SdkBindings.getConverter(document);
        if (converter != null) {
            // If convert returns null, serialize sees a null BaseDocument and also returns null.
            result = converter.convert(document);
        }
        return result;
    }

    /**
     * Сериализует документ внутреннего формата приложения в JSON строку
     * @param document документ из локальной базы
     */
    public static String serialize(Document document) {
        String result = null;
        BaseDocument baseDocument = createSdkDocument(document);
        if (baseDocument != null) {
            // A new Gson is built on each call with Documents.Serializer registered for
            // BaseDocument; unmapped documents never reach this line and yield null.
            result = new GsonBuilder().registerTypeAdapter(BaseDocument.class, new Documents.Serializer()).create().toJson(baseDocument);
        }
        return result;
    }

}
