/*
 * Holds references to the views of a vehicle certificate layout. The constructor has ButterKnife
 * look up each annotated id under the given root and store the view in the matching field. Every
 * field is @Optional, so a layout that carries only some of these ids still binds without error.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;

public class RuVehicleCertificateViewBinding implements DocumentBinding {
    @InjectView(R.id.page1Background)
    @Optional
    ImageView mPage1Background;
    @InjectView(R.id.sign)
    @Optional
    ClipboardedTextView mSign;
    @InjectView(R.id.vin)
    @Optional
    ClipboardedTextView mVin;
    @InjectView(R.id.model)
    @Optional
    ClipboardedTextView mModel;
    @InjectView(R.id.year)
    @Optional
    ClipboardedTextView mYear;
    @InjectView(R.id.engineModel)
    @Optional
    ClipboardedTextView mEngineModel;
    @InjectView(R.id.chassis)
    @Optional
    ClipboardedTextView mChassis;
    @InjectView(R.id.vehicleBody)
    @Optional
    ClipboardedTextView mVehicleBody;
    @InjectView(R.id.serialAndNumber)
    @Optional
    ClipboardedTextView mSerialAndNumber;
    @InjectView(R.id.page2Background)
    @Optional
    ImageView mPage2Background;
    @InjectView(R.id.type)
    @Optional
    ClipboardedTextView mType;
    /**
     * mCategory is a plain TextView, unlike the other text fields, so setClipboardLabel is not
     * available on it.
     */
    @InjectView(R.id.category)
    @Optional
    TextView mCategory;
    @InjectView(R.id.engineNumber)
    @Optional
    ClipboardedTextView mEngineNumber;
    @InjectView(R.id.color)
    @Optional
    ClipboardedTextView mColor;
    @InjectView(R.id.enginePower)
    @Optional
    ClipboardedTextView mEnginePower;
    @InjectView(R.id.engineVolume)
    @Optional
    ClipboardedTextView mEngineVolume;
    @InjectView(R.id.passportNumber)
    @Optional
    ClipboardedTextView mPassportNumber;
    @InjectView(R.id.passportSeries)
    @Optional
    ClipboardedTextView mPassportSeries;
    @InjectView(R.id.notes)
    @Optional
    ClipboardedTextView mNotes;

    /**
     * The fields are set only once injection runs here. root must be the inflated view that
     * contains the annotated ids.
     */
    public RuVehicleCertificateViewBinding(View root) {
        ButterKnife.inject(this, root);
    }

    @Override
    public final boolean bindDocument(Context ctx, Document doc) {
        return false;
    }
}
