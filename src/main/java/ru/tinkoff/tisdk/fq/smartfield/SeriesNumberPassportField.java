/*
 * Defines a required, masked string field for the passport series and number; it is validated
 * through Passport.Companion.validateSeriesNumber and read back by forms as a plain string.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.util.UiUtils;
import ru.tinkoff.tisdk.subject.Passport;

public class SeriesNumberPassportField extends PreqStringSmartField {

    /**
     * Returns the raw parameter value cast to String; InsurerForm passes it straight into
     * Passport.
     */
    public String getSeriesAndNumber() {
        return (String) getParameterValue();
    }

    SeriesNumberPassportField(Context context) {
        super();
        setTitle(context.getString(R.string.tisdk_subject_number_passport_title));
        setPlaceholder(context.getString(R.string.tisdk_subject_number_passport_placeholder));
        getInfo().setRequiredField(true);
        // ORs the number and text classes together with the no-suggestions flags from UiUtils into
        // a single input type value.
        getInfo().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_TEXT | UiUtils.INSTANCE.getInputTypeForNoSuggestsInput());
        getInfo().setFormatterName("custom");
        getInfo().getMaskDescriptor().setMask(context.getString(R.string.tisdk_subject_number_passport_mask));
        getInfo().getMaskDescriptor().setMaskEnabled(true);

        addValidator(new SeriesNumberValidator());
    }

    /**
     * Builds an unconfigured field with no title, placeholder, mask or validator.
     */
    public SeriesNumberPassportField() {}


    private static class SeriesNumberValidator extends SmartValidator {
        @Override
        protected boolean onValidate(SmartField<?> smartField) {
            // Casts the field to SeriesNumberPassportField, so this validator only works on fields
            // of this class. It holds no state, so writeToParcel writes nothing.
            return Passport.Companion.validateSeriesNumber(
                    ((SeriesNumberPassportField) smartField).getSeriesAndNumber()
            );
        }

        public static final Parcelable.Creator<SeriesNumberValidator> CREATOR = new Parcelable.Creator<SeriesNumberValidator>() {
            @Override
            public SeriesNumberValidator createFromParcel(Parcel in) {
                return new SeriesNumberValidator();
            }

            @Override
            public SeriesNumberValidator[] newArray(int size) {
                return new SeriesNumberValidator[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {}
    }
}
