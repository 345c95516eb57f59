/*
 * Keeps a running best-of merge of successive document results: each new result's fields are
 * matched by name against the previous merge and overwritten in place with the better field, then
 * the new result's field list becomes the merge.
 */
package app.ocr.merge;

import android.text.TextUtils;

import java.util.List;

import app.ocr.result.DocumentResult;
import app.ocr.result.FieldResult;

public class ResultMerger implements ResultListener {
    private DocumentResult merged;

    @Override
    public void onResult(DocumentResult result) {
        List<FieldResult> mergedFields = result.getFields();
        DocumentResult oldMerged = this.merged;
        if(oldMerged != null) {
            List<FieldResult> fields = oldMerged.getFields();
            if (!fields.isEmpty()) {
                // Only names present in the new result survive, and the first old field with a
                // matching name is used. Example: old confidence 0.9 against new 0.7, both
                // unaccepted, copies the old values into the new field.
                for (FieldResult mergedField : mergedFields) {
                    for (FieldResult field : fields) {
                        if (TextUtils.equals(field.getName(), mergedField.getName())) {
                            FieldResult best = chooseBetter(field, mergedField);
                            mergedField.copyFrom(best);
                        } else {
                            continue;
                        }
                        break;
                    }
                }
            }
        }
        merged = new DocumentResult(result.getResult());
        merged.setFields(mergedFields);
    }

    public DocumentResult getMerged() {
        return merged;
    }

    /**
     * Acceptance, current or original, outranks confidence; equal confidence goes to the second
     * argument, the newer field.
     */
    private FieldResult chooseBetter(FieldResult one, FieldResult two) {
        if (one.isAnyAccepted() && !two.isAnyAccepted()) {
            return one;
        }
        if (two.isAnyAccepted() && !one.isAnyAccepted()) {
            return two;
        }
        return one.getConfidence() > two.getConfidence() ? one : two;
    }
}
