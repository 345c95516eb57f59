package me.gardavia.legacy.sdk.documents;

import com.google.gson.JsonObject;

/**
 * A document of a type that isn't known.
 *
 * It's kept in JSON format
 *
 */

@SuppressWarnings("unused")
public class UnknownDocument extends BaseDocument {

    private JsonObject jsonObject;

    public UnknownDocument(JsonObject jsonObject) {
        // The type is always UNKNOWN, while the stored JSON keeps whatever type value it arrived
        // with.
        super(DocumentTypes.UNKNOWN);
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "UnknownDocument{" +
                "jsonObject=" + jsonObject +
                "} " + super.toString();
    }
}
