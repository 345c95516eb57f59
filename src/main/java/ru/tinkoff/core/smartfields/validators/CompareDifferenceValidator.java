/*
 * Base for validators that compare a field's value with another field of the same form, shifted by
 * a constant, using a textual operator. onValidate looks up the other field by key and asks the
 * subclass to turn each field into a T through extractValue. It then passes both values to
 * compareDifference, which applies the constant and the operator. A missing value falls back to
 * the required flag of the field it came from, and a parse error makes the check fail.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;

/**
 *
 * Валидатор, сравнивающий другое поле с произвольным числом,
 * добавленным к значению другого поля.
 * Предназначено для сравнения числовых полей,
 * либо полей с датами
 *
 * @param <T> Обобщение наследующее {@link Number}
 */
public abstract class CompareDifferenceValidator<T extends Number> extends SmartValidator {

    /**
     * Ключ поля, с которым необходимо сравнить поле
     */
    protected final String fieldKey;

    /**
     * Произвольное число
     */
    protected final T constant;

    /**
     * Оператор сравнения
     */
    protected final String operator;

    public CompareDifferenceValidator(String fieldKey, T constant, String operator) {
        this.fieldKey = fieldKey;
        this.constant = constant;
        this.operator = operator;
    }

    protected CompareDifferenceValidator(Parcel in) {
        super(in);
        this.fieldKey = in.readString();
        // The constant is read back with readSerializable as whatever boxed type writeToParcel
        // stored; the two subclasses here use Float and Long.
        this.constant = (T) in.readSerializable();
        this.operator = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a number validator and a time validator with the same key, constant
        // and operator are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        CompareDifferenceValidator<?> that = (CompareDifferenceValidator<?>) o;

        return (fieldKey != null ? fieldKey.equals(that.fieldKey) : that.fieldKey == null)
                && (constant != null ? constant.equals(that.constant) : that.constant == null)
                && (operator != null ? operator.equals(that.operator) : that.operator == null);

    }

    @Override
    public int hashCode() {
        int result = fieldKey != null ? fieldKey.hashCode() : 0;
        result = 31 * result + (constant != null ? constant.hashCode() : 0);
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        return result;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {

        // The validator needs the form to find the other field, so an unattached field is treated
        // as a usage error.
        if (!field.isAttachedToForm()) {
            throw new IllegalStateException(
                    String.format("Field (%s) is not attached to a form", field.getParameterKey()));
        }

        SmartField dependentField = field.getForm().findFieldById(0, fieldKey);
        if (dependentField == null) {
            // If the other field cannot be found, the check fails.
            return false;
        }

        try {
            T value1 = extractValue(field);
            if (value1 == null) {
                // An empty own value passes unless this field is required.
                return !field.getInfo().isRequiredField();
            }

            T value2 = extractValue(dependentField);
            if (value2 == null) {
                // An empty value in the other field passes unless that field is required.
                return !dependentField.getInfo().isRequiredField();
            }

            return compareDifference(value1, value2);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: key, constant, then operator.
        super.writeToParcel(dest, flags);
        dest.writeString(this.fieldKey);
        dest.writeSerializable(this.constant);
        dest.writeString(this.operator);
    }

    protected abstract T extractValue(SmartField field) throws NumberFormatException;

    protected abstract boolean compareDifference(T first, T second);
}
