/*
 * Defines a required string field for the driver license series and number, with masked input
 * filtered to uppercase and checked by a validator that delegates to PartialDriverLicense.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.util.UiUtils;
import ru.tinkoff.tisdk.subject.PartialDriverLicense;

public class SeriesNumberLicenseField extends PreqStringSmartField {


    /**
     * Checks the field's parameter value, cast to String, with
     * PartialDriverLicense.Companion.validateSeriesNumber. It holds no state, so nothing is
     * parceled and CREATOR makes a new instance.
     */
    private static class SeriesNumberLicenseValidator extends SmartValidator {
        @Override
        protected boolean onValidate(SmartField<?> smartField) {
            return  PartialDriverLicense.Companion.validateSeriesNumber((String) smartField.getParameterValue());
        }

        public static final Parcelable.Creator<SeriesNumberLicenseValidator> CREATOR = new Parcelable.Creator<SeriesNumberLicenseValidator>() {
            @Override
            public SeriesNumberLicenseValidator createFromParcel(Parcel in) {
                return new SeriesNumberLicenseValidator();
            }

            @Override
            public SeriesNumberLicenseValidator[] newArray(int size) {
                return new SeriesNumberLicenseValidator[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {}
    }

    SeriesNumberLicenseField(Context context) {
        super();
        setPlaceholder(context.getString(R.string.tisdk_number_driver_license_placeholder));
        setDescription(context.getString(R.string.tisdk_number_driver_license_description));
        getInfo().setRequiredField(true);
        getInfo().setInputType(UiUtils.INSTANCE.getInputTypeForNoSuggestsInput());

        // The two input filters are registered in this order, uppercase first and then latToCyr.
        getInfo().addInputFilterName("uppercase");
        getInfo().addInputFilterName("latToCyr");
        getInfo().setFormatterName("custom");
        getInfo().getMaskDescriptor().setMask(context.getString(R.string.tisdk_number_driver_license_mask));
        getInfo().getMaskDescriptor().setMaskEnabled(true);

        addValidator(new SeriesNumberLicenseField.SeriesNumberLicenseValidator());
    }

    /**
     * Leaves the placeholder, mask, filters and validator unset; only the Context constructor
     * configures them.
     */
    public SeriesNumberLicenseField() {}

    @Override
    public boolean mergeWith(SmartField<String> smartField) {
        // Copies the other field's expanded title before the base merge runs. That title must be
        // non-null, because toString is called on it.
        setExpandedTitle(smartField.getExpandedTitle().toString());
        return super.mergeWith(smartField);
    }
}
