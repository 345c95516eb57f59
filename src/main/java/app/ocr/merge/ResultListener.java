/*
 * Callback that receives a DocumentResult; ResultMerger implements it to merge successive results.
 */
package app.ocr.merge;

import app.ocr.result.DocumentResult;

public interface ResultListener {
    void onResult(DocumentResult result);
}
