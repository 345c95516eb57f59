/*
 * Mutable copy of one engine string field: name, text, OCR value, confidence and acceptance. The
 * engine's accept flag is kept both as accepted and as originallyAccepted, while status holds a
 * separate decision made through setAccepted; isInvalid and isAnyAccepted combine these for
 * callers such as ResultMerger.
 */
package app.ocr.result;

import android.text.TextUtils;

import biz.smartengines.smartid.swig.OcrString;
import biz.smartengines.smartid.swig.StringField;

import java.util.ArrayList;
import java.util.List;

public class FieldResult {
    private String name;
    private String utf8Value;
    private OcrString value;
    private double confidence;
    private boolean accepted;
    private boolean originallyAccepted;
    private int status = 0; // 0 - not set, 1 - accepted, 2 - rejected

    /**
     * Null or empty input yields an empty list, never null; otherwise one FieldResult per engine
     * field, in order.
     */
    public static List<FieldResult> fromFields(List<StringField> fields) {
        List<FieldResult> result = new ArrayList<>();
        if (fields != null && !fields.isEmpty()) {
            for (StringField field : fields) {
                result.add(new FieldResult(field));
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getUtf8Value() {
        return utf8Value;
    }

    public int getStatus() {
        return status;
    }

    public OcrString getValue() {
        return value;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isOriginallyAccepted() {
        return originallyAccepted;
    }

    public boolean hasNoText() {
        return TextUtils.isEmpty(utf8Value);
    }

    /**
     * Invalid when the text is null or empty, or when setAccepted(false) has set status to 2.
     */
    public boolean isInvalid() {
        return hasNoText() || isRejected();
    }

    public boolean isAnyAccepted() {
        return accepted || originallyAccepted;
    }

    public boolean isRejected() {
        return status == 2;
    }

    /**
     * Writes only status, 1 for true and 2 for false; accepted and originallyAccepted keep the
     * engine's values, so isAnyAccepted does not change.
     */
    public void setAccepted(boolean accepted) {
        status = accepted ? 1 : 2;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setOriginallyAccepted(boolean originallyAccepted) {
        this.originallyAccepted = originallyAccepted;
    }

    /**
     * Overwrites every field, name and status included, so this object becomes an exact copy of
     * the source.
     */
    public void copyFrom(FieldResult field) {
        this.confidence = field.getConfidence();
        this.utf8Value = field.getUtf8Value();
        this.name = field.getName();
        this.value = field.getValue();
        this.accepted = field.isAccepted();
        this.originallyAccepted = field.isOriginallyAccepted();
        this.status = field.getStatus();
    }

    public FieldResult(StringField field) {
        this.confidence = field.GetConfidence();
        this.utf8Value = field.GetUtf8Value();
        this.name = field.GetName();
        this.value = field.GetValue();
        this.accepted = field.IsAccepted();
        // status stays 0 here because the engine's decision goes into the two flags, not into
        // status.
        this.originallyAccepted = accepted;
    }
}
