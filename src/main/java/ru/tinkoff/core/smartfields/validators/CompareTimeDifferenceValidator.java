/*
 * Date form of the difference check. The other field's time is shifted by a constant number of
 * units of one Calendar field, and this field's time is compared with the shifted moment using the
 * operator. Values come only from DateSmartField instances. The unit is an extra setting, written
 * to the Parcel after the base class data.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateSmartField;

/**
 * Валидатор, сравнивающий другое поле с произвольным числом единиц измерения
 * времени, добавленных к значению другого поля. Работает с датами.
 */
public class CompareTimeDifferenceValidator extends CompareDifferenceValidator<Long> {

    /**
     * A Calendar field constant such as Calendar.DAY_OF_MONTH, passed straight to Calendar.add.
     */
    private int unit;

    public CompareTimeDifferenceValidator(String fieldKey, Long constant, String operator, int unit) {
        super(fieldKey, constant, operator);
        this.unit = unit;
    }

    public CompareTimeDifferenceValidator(Parcel in) {
        super(in);
        this.unit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the Parcel constructor.
        dest.writeInt(this.unit);
    }

    @Override
    protected boolean compareDifference(Long value1, Long value2) {
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.setTimeInMillis(value2);

        // Example: unit DAY_OF_MONTH, constant 7, operator ">=": the field passes only if its time
        // is at least seven days after the other field's time. The long constant is narrowed with
        // intValue.
        checkCalendar.add(unit, constant.intValue());
        long difference = checkCalendar.getTimeInMillis();

        switch (operator) {
            case ">=": return value1 >= difference;
            case ">": return value1 > difference;
            case "<=": return value1 <= difference;
            case "<": return value1 < difference;
            case "==": return value1 == difference;
            case "!=": return value1 != difference;
        }

        // An operator other than the six listed makes the check fail.
        return false;
    }

    @Override
    protected Long extractValue(SmartField field) throws NumberFormatException {
        // A field that is not a DateSmartField, or that has no date, yields null, which the base
        // class treats as an empty value governed by the required flag.
        return (field instanceof DateSmartField) ? ((DateSmartField) field).getValue() != null ?
                ((DateSmartField) field).getValue().getTime() : null : null;
    }

    public static final Parcelable.Creator<CompareTimeDifferenceValidator> CREATOR = new Parcelable.Creator<CompareTimeDifferenceValidator>() {
        @Override
        public CompareTimeDifferenceValidator createFromParcel(Parcel source) {
            return new CompareTimeDifferenceValidator(source);
        }

        @Override
        public CompareTimeDifferenceValidator[] newArray(int size) {
            return new CompareTimeDifferenceValidator[size];
        }
    };
}
