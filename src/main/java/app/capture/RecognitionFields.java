/*
 * Picks string fields out of recognition results, either straight from the engine's
 * RecognitionResult or from an already built DocumentResult, and keeps only the names in a
 * caller-given set.
 */
package app.capture;

import biz.smartengines.smartid.swig.RecognitionResult;
import biz.smartengines.smartid.swig.StringField;
import biz.smartengines.smartid.swig.StringVector;

import app.ocr.result.DocumentResult;
import app.ocr.result.FieldResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RecognitionFields {

    /**
     * Walks the result's field-name vector in its own order and fetches each field by name. A null
     * filter keeps every field and an empty filter keeps none. For example, names [surname,
     * number] with filter {number} yield one field.
     */
    public static List<StringField> getStringFields(RecognitionResult recognitionResult, Set<String> filterFields) {
        List<StringField> fields = new ArrayList<>();
        StringVector stringFieldNames = recognitionResult.GetStringFieldNames();
        for (int i = 0; i < stringFieldNames.size(); i++) {
            String fieldName = stringFieldNames.get(i);
            if (filterFields == null || filterFields.contains(fieldName)) {
                fields.add(recognitionResult.GetStringField(fieldName));
            }
        }
        return fields;
    }

    public static List<StringField> getStringFields(RecognitionResult recognitionResult) {
        return getStringFields(recognitionResult, null);
    }

    public static List<FieldResult> filterByName(DocumentResult result, Set<String> fields) {
        List<FieldResult> filtered = new ArrayList<>();
        // Here the set must not be null, unlike the filter above. The result keeps the document's
        // field order.
        for (FieldResult field : result.getFields())
            if (fields.contains(field.getName()))
                filtered.add(field);
        return filtered;
    }
}
