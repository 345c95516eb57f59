/*
 * Configures the ScanActivity scan screen for one document type. It names the supported and
 * excluded field sets, takes its default fields from ForeignPassportData, and wraps the field map
 * that toFieldMap builds from each DocumentResult in a ForeignPassportData result.
 */
package ru.tinkoff.core.passport.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;

import ui.resources.UiDrawableIds;
import scan.sdk.core.documents.UiStringIds;
import app.valvono.overlay.ForeignPassportData;
import app.ocr.result.DocumentResult;
import app.ocr.result.parcel.FieldMapParcelable;
import app.valvono.scan.passport.ScanActivity;

public class PassportBiometricScanActivity extends ScanActivity {
    @Override
    protected Set<String> getSupportedFields() {
        // Collections.singleton returns an immutable one-element set, so callers cannot add to it
        // or remove from it.
        return Collections.singleton("rus.passport.biometric");
    }

    @Override
    protected Set<String> getExcludedFields() {
        return Collections.singleton("name_and_patronymic");
    }

    @Override
    protected Set<String> getDefaultFields() {
        return ForeignPassportData.getForeignPassportKeys();
    }

    @Override
    protected FieldMapParcelable createResult(DocumentResult result) {
        return new ForeignPassportData(this.toFieldMap(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title and preview image are set only after the base class's onCreate has run.
        super.onCreate(savedInstanceState);
        this.setTitleText(this.getString(UiStringIds.core_ds_passport_biometric));
        this.showPreviewImage(ContextCompat.getDrawable(this, UiDrawableIds.core_ds_biometric_passport));
    }

    @Override
    protected int getFrameLimit() {
        return 7;
    }
}
