/*
 * Makes one field's validity depend on another field in the same form, found by key. The validated
 * field's own value is never examined: the result is whatever the other field reports from
 * validateWithoutState, or a fixed fallback when no field with that key exists. The field must
 * already be attached to a form when validation runs.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Validates against other field
 */
public class OtherFieldValidator extends SmartValidator {
    private final String fieldKey;
    /**
     * The result returned when the form has no field for fieldKey; the one-argument constructor
     * sets it to false.
     */
    private final boolean validIfFieldNull;

    public OtherFieldValidator(String fieldKey) {
        this(fieldKey, false);
    }

    public OtherFieldValidator(String fieldKey, boolean validIfFieldNull) {
        this.fieldKey = fieldKey;
        this.validIfFieldNull = validIfFieldNull;
    }

    protected OtherFieldValidator(Parcel in) {
        super(in);
        fieldKey = in.readString();
        // The flag is stored as an int, 1 for true and 0 for false, matching writeToParcel.
        validIfFieldNull = in.readInt() == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || OtherFieldValidator.class != o.getClass()) return false;

        OtherFieldValidator that = (OtherFieldValidator) o;

        if (validIfFieldNull != that.validIfFieldNull) return false;
        return fieldKey != null ? fieldKey.equals(that.fieldKey) : that.fieldKey == null;

    }

    @Override
    public int hashCode() {
        int result = fieldKey != null ? fieldKey.hashCode() : 0;
        // Combines both fields with the usual 31 multiplier, in line with equals, which compares
        // both.
        result = 31 * result + (validIfFieldNull ? 1 : 0);
        return result;
    }

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        // Validation needs the form to look up the other field; without one this throws
        // IllegalStateException naming this field's parameter key.
        if (smartField.isAttachedToForm()) {
            SmartField<?> otherField = smartField.getForm().findFieldById(0, fieldKey);
            // Uses validateWithoutState on the other field, so its result is read but the other
            // field's shown state is not changed here.
            return otherField != null ? otherField.validateWithoutState() : validIfFieldNull;
        } else {
            throw new IllegalStateException(String.format("Field (%s) is not attached to a form", smartField.getParameterKey()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fieldKey);
        dest.writeInt(validIfFieldNull? 1 : 0);
    }

    public static final Creator<OtherFieldValidator> CREATOR = new Creator<OtherFieldValidator>() {
        @Override
        public OtherFieldValidator createFromParcel(Parcel source) {
            return new OtherFieldValidator(source);
        }

        @Override
        public OtherFieldValidator[] newArray(int size) {
            return new OtherFieldValidator[size];
        }
    };
}
