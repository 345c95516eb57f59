/*
 * Validates a smart field by passing its collected value, as text, to the shared phone check. The
 * validator has no state, so it writes nothing to a parcel and the creator rebuilds a fresh
 * instance.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.tisdk.subject.Phone;

public class PhoneValidator extends SmartValidator {

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        Object value = smartField.getCollectedParameterValue();
        // A null collected value fails at once instead of being checked as the text "null".
        return value != null && Phone.Companion.validatePhone(value.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because there are no fields; createFromParcel reads nothing back, which
     * keeps the two sides matched.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<PhoneValidator> CREATOR = new Parcelable.Creator<PhoneValidator>() {
        @Override
        public PhoneValidator createFromParcel(Parcel source) {
            return new PhoneValidator();
        }

        @Override
        public PhoneValidator[] newArray(int size) {
            return new PhoneValidator[size];
        }
    };
}
