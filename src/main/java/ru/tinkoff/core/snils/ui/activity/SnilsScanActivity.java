/*
 * Configures the generic document scan screen for a SNILS card: recognition is limited to fields
 * matching rus.snils.*, the name field is left out, PersonData's required names serve as defaults,
 * and recognised fields are wrapped into a PersonData result.
 */
package ru.tinkoff.core.snils.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;

import app.ocr.result.DocumentResult;
import app.ocr.result.parcel.FieldMapParcelable;
import app.valvono.scan.passport.ScanActivity;
import app.resources.DrawableResources;
import common.core.lib.snils.StringResources;
import app.session.model.PersonData;

public class SnilsScanActivity extends ScanActivity {

	@Override
	protected Set<String> getSupportedFields() {
		return Collections.singleton("rus.snils.*");
	}

	@Override
	protected Set<String> getExcludedFields() {
		return Collections.singleton("name");
	}

	@Override
	protected Set<String> getDefaultFields() {
		return PersonData.requiredFieldNames();
	}

	@Override
	protected FieldMapParcelable createResult(DocumentResult documentResult) {
		return new PersonData(toFieldMap(documentResult));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate has run, using the SNILS string and drawable resources.
		setTitleText(getString(StringResources.core_ds_snils));
		showPreviewImage(ContextCompat.getDrawable(this, DrawableResources.core_ds_snils));
	}

	@Override
	protected int getFrameLimit() {
		return 6;
	}
}
