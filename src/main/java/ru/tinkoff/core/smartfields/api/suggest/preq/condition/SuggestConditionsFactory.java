/*
 * Turns one JSON condition object into a concrete condition chosen by its "type" string, reading
 * the marker, count or expected result from "value".
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.condition;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestConditionsFactory {
    public static final String TYPE_MARKER = "after_symbol";
    public static final String TYPE_LENGTH = "symbol_number";
    public static final String TYPE_VALID = "field_valid";

    public static final String KEY_VALUE = "value";

    public SuggestCondition createConditionFromJson(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        final String type = jsonObject.getString("type");
        switch (type) {
            case TYPE_MARKER:
                return new ContainsSuggestCondition(jsonObject.getString(KEY_VALUE));
            case TYPE_LENGTH:
                // The count is stored as a JSON string and parsed as a decimal integer.
                return new LengthSuggestCondition(Integer.valueOf(jsonObject.getString(KEY_VALUE)));
            case TYPE_VALID:
                // Only a case-insensitive "true" gives true; any other text, such as "yes", gives
                // false.
                return new FieldValidSuggestCondition(jsonObject.getString("field"), Boolean.valueOf(jsonObject.getString(KEY_VALUE)));
            default:
                // An unknown type raises an unchecked exception rather than a JSONException, so
                // callers that only catch JSONException let it through.
                throw new IllegalArgumentException("Unknown condition type: " + jsonObject);
        }
    }
}
