/*
 * Configures the generic scan activity for bank cards. It requests every field matching "card.*",
 * excludes none, takes its default fields from the card model and wraps the recognized fields in a
 * CardData result. On creation it sets the help title, the card preview image and a card result
 * filter, and it caps frames at 3.
 */
package ru.tinkoff.core.scan.creditcard.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.Set;

import me.gardavia.R;
import ui.resources2.UiResourceIds;
import card.model.CardData;
import card.recognition.CardResultFilter;
import app.ocr.result.DocumentResult;
import app.ocr.result.parcel.FieldMapParcelable;
import app.valvono.scan.passport.ScanActivity;

public class CreditCardScanActivity extends ScanActivity {
    @Override
    protected Set<String> getSupportedFields() {
        return Collections.singleton("card.*");
    }

    @Override
    protected Set<String> getExcludedFields() {
        return Collections.emptySet();
    }

    @Override
    protected Set<String> getDefaultFields() {
        return CardData.getFieldNames();
    }

    @Override
    protected FieldMapParcelable createResult(DocumentResult result) {
        // The recognized document is first flattened to a field map by the inherited toFieldMap
        // and then wrapped as CardData.
        return new CardData(this.toFieldMap(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText(this.getString(R.string.core_ds_card_help_text));
        this.showPreviewImage(ContextCompat.getDrawable(this, UiResourceIds.core_ds_card));
        this.applyFieldSetting(new CardResultFilter());
    }

    @Override
    protected int getFrameLimit() {
        return 3;
    }
}
