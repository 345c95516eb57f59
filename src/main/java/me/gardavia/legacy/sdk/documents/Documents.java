/*
 * Rebuilds a BaseDocument from JSON stored in an Android Bundle, using Gson with a polymorphic
 * deserializer. The deserializer reads the numeric type field, looks up the matching class in
 * DocumentTypes, and has Gson parse the JSON as that class. Types with no mapping become an
 * UnknownDocument that holds the raw object.
 */
package me.gardavia.legacy.sdk.documents;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@SuppressWarnings("unused")
public class Documents {

    public static final String KEY_DOCUMENT_DATA = "document_data";

    public static BaseDocument fromBundle(Bundle bundle) {
        // A new Gson instance is built on each call, with only the Deserializer registered.
        Gson gson = new GsonBuilder().
                registerTypeAdapter(BaseDocument.class, new Documents.Deserializer())
                .create();

        String jsonObject = bundle.getString(KEY_DOCUMENT_DATA);
        // A missing or empty string under KEY_DOCUMENT_DATA returns null without trying to parse.
        if (!TextUtils.isEmpty(jsonObject)) {
            return gson.fromJson(jsonObject, BaseDocument.class);
        } else {
            return null;
        }
    }

    public static class Serializer implements JsonSerializer<BaseDocument> {

        @Override
        public JsonElement serialize(BaseDocument src, Type typeOfSrc, JsonSerializationContext context) {
            // Serializing by the runtime class makes Gson write the subclass's own fields, not
            // just those of BaseDocument.
            return context.serialize(src, src.getClass());
        }
    }

    public static class Deserializer implements JsonDeserializer<BaseDocument> {

        @Override
        public BaseDocument deserialize(final JsonElement json, final Type typeOfT,
                                        final JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();

            // If the type member is absent, get returns null and this line throws.
            int type = jsonObject.get("type").getAsInt();

            Class<? extends BaseDocument> clazz = DocumentTypes.getDocumentClass(type);

            // For example, type 108 maps to RuPassport and is parsed as one. An unmapped type such
            // as 999 gets a null class and keeps its raw JSON.
            return clazz == null ? new UnknownDocument(jsonObject) :
                    context.deserialize(json, clazz);
        }
    }
}
