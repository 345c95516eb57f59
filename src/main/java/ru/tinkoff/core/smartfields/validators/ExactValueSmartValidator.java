/*
 * Checks that a field's collected value equals a fixed Serializable target value using the value's
 * own equals. The target travels through a Parcel after the base validator's fields, so the Parcel
 * constructor and writeToParcel must read and write in the same order.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;

import java.io.Serializable;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Validates against given stable value
 */
public class ExactValueSmartValidator extends SmartValidator {

    /**
     * May be null, in which case only a null collected value passes.
     */
    private final Serializable targetValue;

    public ExactValueSmartValidator(Serializable exact) {
        this.targetValue = exact;
    }

    protected ExactValueSmartValidator(Parcel in) {
        super(in);
        // Read after super(in) so the order matches writeToParcel, which writes the base fields
        // first.
        targetValue = (Serializable) in.readSerializable();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ExactValueSmartValidator.class != o.getClass()) return false;

        ExactValueSmartValidator that = (ExactValueSmartValidator) o;

        // Two validators are equal when their targets are equal or both null; the base error
        // message and conditions are not compared.
        return targetValue != null ? targetValue.equals(that.targetValue) : that.targetValue == null;

    }

    @Override
    public int hashCode() {
        return targetValue != null ? targetValue.hashCode() : 0;
    }

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        Object value = smartField.getCollectedParameterValue();

        // A null value passes only against a null target, which avoids calling equals on null.
        if (value == null) {
            return targetValue == null;
        }
        // Uses the value's equals, so the runtime type matters: an Integer 5 does not equal a Long
        // 5.
        return value.equals(targetValue);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(targetValue);
    }

    public static final Creator<ExactValueSmartValidator> CREATOR = new Creator<ExactValueSmartValidator>() {
        @Override
        public ExactValueSmartValidator createFromParcel(Parcel source) {
            return new ExactValueSmartValidator(source);
        }

        @Override
        public ExactValueSmartValidator[] newArray(int size) {
            return new ExactValueSmartValidator[size];
        }
    };
}
