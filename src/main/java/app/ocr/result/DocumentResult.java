/*
 * Wraps an engine RecognitionResult, taking its document type, string field names and a
 * FieldResult list built from its string fields at construction. The list can later be replaced
 * whole or narrowed to allowed names, and it is what averageConfidence and getField read.
 */
package app.ocr.result;

import android.text.TextUtils;

import biz.smartengines.smartid.swig.RecognitionResult;
import biz.smartengines.smartid.swig.StringVector;

import java.util.List;
import java.util.Set;

import app.capture.RecognitionFields;

/**
 * Class to store recognition result
 */

public class DocumentResult {
    private List<FieldResult> fields;
    private String documentType;
    private RecognitionResult result;
    private StringVector fieldNames;
    private int state;

    public DocumentResult(RecognitionResult result) {
        this.result = result;
        this.documentType = result.GetDocumentType();
        this.fieldNames = result.GetStringFieldNames();
        this.fields = FieldResult.fromFields(RecognitionFields.getStringFields(result));
    }

    public float averageConfidence() {
        float sum = 0.0f;
        float count = 0.0f;
        for (FieldResult field : fields) {
            sum += field.getConfidence();
            count++;
        }
        // An empty list returns 0 rather than dividing by zero; fields at 0.8 and 0.6 average 0.7.
        return count != 0 ? sum / count : 0;
    }

    public String getDocumentType() {
        return documentType;
    }

    public List<FieldResult> getFields() {
        return fields;
    }

    public RecognitionResult getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the first field whose name matches, or null when none does.
     */
    public FieldResult getField(String name) {
        for (FieldResult result : fields) {
            if (TextUtils.equals(name, result.getName())) {
                return result;
            }
        }
        return null;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up here.
     */
    public void setFields(List<FieldResult> fields) {
        this.fields = fields;
    }

    public void filterFields(Set<String> allowedFields) {
        this.fields = RecognitionFields.filterByName(this, allowedFields);
    }

    public void setState(int state) {
        this.state = state;
    }
}
