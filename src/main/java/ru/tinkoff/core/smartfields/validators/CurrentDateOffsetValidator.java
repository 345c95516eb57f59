/*
 * Checks a field holding a millisecond timestamp against the current moment moved by a constant
 * number of Calendar units. validate builds the threshold from the clock. updateCalendar cuts it
 * to the start of the day, or only to the whole second when the unit is SECOND, and
 * addConstToCurrentTime shifts it. The operator is then applied to the sign of the value minus the
 * threshold. onValidate handles form attachment, empty values and parsing before calling validate.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Calendar;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Валидатор, сравнивающий текущее время + произвольное число юнитов и
 * выбранное поле. Предназначено для использования на полях, содержащих даты
 */
public class CurrentDateOffsetValidator extends SmartValidator {

    private final Long constant;
    private final String operator;
    private final int unit;

    public CurrentDateOffsetValidator(Long constant, int unit, String operator) {
        this.constant = constant;
        this.unit = unit;
        this.operator = operator;
    }

    protected CurrentDateOffsetValidator(Parcel in) {
        super(in);
        // Reads the fields in the same order writeToParcel writes them: constant, operator, unit.
        constant = in.readLong();
        operator = in.readString();
        unit = in.readInt();
    }

    private void updateCalendar(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        // Any unit other than SECOND, including MINUTE or HOUR, starts from midnight today, so
        // with unit HOUR and constant 2 the threshold is 02:00 today, not two hours from now.
        if (unit != Calendar.SECOND) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        }
    }

    private void addConstToCurrentTime(Calendar calendar) {
        if (unit == Calendar.SECOND) {
            // Seconds are added as raw milliseconds in long arithmetic, so constant 90 adds 90000
            // ms. Other units go through Calendar.add, with the constant narrowed to int.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + constant * 1000);
        }
        else {
            calendar.add(unit, constant.intValue());
        }
    }

    private boolean validate(long difference) {
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.setTimeInMillis(System.currentTimeMillis());
        updateCalendar(checkCalendar);
        addConstToCurrentTime(checkCalendar);
        // Example: unit DAY_OF_MONTH, constant 1, operator ">=": the threshold is the start of
        // tomorrow, so only timestamps from that midnight onward pass.
        long result = difference - checkCalendar.getTimeInMillis();

        switch (operator) {
            case ">=": return result >= 0;
            case ">": return result > 0;
            case "<=": return result <= 0;
            case "<": return result < 0;
            case "==": return result == 0;
            case "!=": return result != 0;
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CurrentDateOffsetValidator.class != o.getClass()) return false;

        CurrentDateOffsetValidator that = (CurrentDateOffsetValidator) o;

        return unit == that.unit && (constant != null ? constant.equals(that.constant) : that.constant == null) &&
                (operator != null ? operator.equals(that.operator) : that.operator == null);
    }

    @Override
    public int hashCode() {
        int result = constant != null ? constant.hashCode() : 0;
        result = 31 * result + unit;
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        return result;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {

        if (!field.isAttachedToForm()) {
            throw new IllegalStateException(
                    String.format("Field (%s) is not attached to a form", field.getParameterKey())
            );
        }

        // Reads getParameterValue, not the collected value, and expects its text to be a decimal
        // long in epoch milliseconds.
        Object value = field.getParameterValue();

        if (value == null || TextUtils.isEmpty(value.toString())) {
            // An empty value passes unless the field is required.
            return !field.getInfo().isRequiredField();
        }

        try {
            return validate(Long.parseLong(value.toString()));
        } catch (NumberFormatException ignored) {
            // Text that is not a whole number fails the check.
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Long constant is unboxed here, so it must be non-null when the validator is written
        // to a Parcel.
        dest.writeLong(this.constant);
        dest.writeString(this.operator);
        dest.writeInt(this.unit);
    }

    public static final Parcelable.Creator<CurrentDateOffsetValidator> CREATOR = new Parcelable.Creator<CurrentDateOffsetValidator>() {
        @Override
        public CurrentDateOffsetValidator createFromParcel(Parcel source) {
            return new CurrentDateOffsetValidator(source);
        }

        @Override
        public CurrentDateOffsetValidator[] newArray(int size) {
            return new CurrentDateOffsetValidator[size];
        }
    };
}
