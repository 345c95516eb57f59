/*
 * A validator that compares the difference of two money amounts with a constant, using BigDecimal.
 * extractValue parses each field's collected value from its text. compareDifference subtracts
 * value2 from value1 and maps the operator onto the result of compareTo. The Parcel constructor
 * and CREATOR rebuild the validator from a parcel.
 */
package ru.tinkoff.core.smartfields.api.validator;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.CompareDifferenceValidator;

/**
 * Compares the difference of this field's amount and the other field's amount with a constant,
 * exactly (BigDecimal), as CompareNumberDifferenceValidator does with floats.
 */
public class CompareMoneyAmountDifferenceValidator extends CompareDifferenceValidator<BigDecimal> {

    public CompareMoneyAmountDifferenceValidator(String fieldKey, BigDecimal constant, String operator) {
        super(fieldKey, constant, operator);
    }

    public CompareMoneyAmountDifferenceValidator(Parcel in) {
        super(in);
    }

    @Override
    protected boolean compareDifference(BigDecimal value1, BigDecimal value2) {
        // compareTo ignores scale, so 5.0 and 5.00 count as equal. For example, value1 150 minus
        // value2 100 gives 50; with constant 50 and the operator ">=", comparison is 0 and the
        // check passes.
        final int comparison = value1.subtract(value2).compareTo(constant);
        switch (operator) {
            case ">=": return comparison >= 0;
            case ">": return comparison > 0;
            case "<=": return comparison <= 0;
            case "<": return comparison < 0;
            case "==": return comparison == 0;
            case "!=": return comparison != 0;
        }
        // An operator outside the six handled texts always fails the check.
        return false;
    }

    @Override
    protected BigDecimal extractValue(SmartField field) throws NumberFormatException {
        // A null collected value gives null. Text that is not a number throws
        // NumberFormatException, as the signature declares.
        final Object value = field.getCollectedParameterValue();
        return value == null ? null : new BigDecimal(value.toString());
    }

    public static final Parcelable.Creator<CompareMoneyAmountDifferenceValidator> CREATOR = new Parcelable.Creator<CompareMoneyAmountDifferenceValidator>() {
        @Override
        public CompareMoneyAmountDifferenceValidator createFromParcel(Parcel source) {
            return new CompareMoneyAmountDifferenceValidator(source);
        }

        @Override
        public CompareMoneyAmountDifferenceValidator[] newArray(int size) {
            return new CompareMoneyAmountDifferenceValidator[size];
        }
    };
}
