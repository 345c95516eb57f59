/*
 * Numeric form of the difference check. Each field's collected value is parsed as a float, and the
 * validator passes when this field minus the other field relates to the constant in the way the
 * operator says.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Валидатор, сравнивающий другое поле с произвольным числом,
 * добавленным к значению другого поля. Работает с числовыми значениями.
 */
public class CompareNumberDifferenceValidator extends CompareDifferenceValidator<Float> {

    public CompareNumberDifferenceValidator(String fieldKey, Float constant, String operator) {
        super(fieldKey, constant, operator);
    }

    public CompareNumberDifferenceValidator(Parcel in) {
        super(in);
    }

    @Override
    protected boolean compareDifference(Float value1, Float value2) {
        // Example: this field 15, other field 10, constant 3, operator ">=": diff 5 >= 3, so it
        // passes; with "<" it fails.
        float diff = value1 - value2;

        switch (operator) {
            case ">=": return diff >= constant;
            case ">": return diff > constant;
            case "<=": return diff <= constant;
            case "<": return diff < constant;
            case "==": return diff == constant;
            case "!=": return diff != constant;
        }

        // An operator other than the six listed makes the check fail.
        return false;
    }

    @Override
    protected Float extractValue(SmartField field) throws NumberFormatException {
        Object value = field.getCollectedParameterValue();
        // A parse failure throws NumberFormatException, which the base onValidate turns into a
        // failed check.
        return value == null ? null : Float.parseFloat(value.toString());
    }

    public static final Parcelable.Creator<CompareNumberDifferenceValidator> CREATOR = new Parcelable.Creator<CompareNumberDifferenceValidator>() {
        @Override
        public CompareNumberDifferenceValidator createFromParcel(Parcel source) {
            return new CompareNumberDifferenceValidator(source);
        }

        @Override
        public CompareNumberDifferenceValidator[] newArray(int size) {
            return new CompareNumberDifferenceValidator[size];
        }
    };
}
