package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Валидатор показывающий, что значение текущего поля формы должно отличаться
 * от значения поля, ключ которого указан в otherFieldKey.
 */
public class DistinctValueSmartValidator extends SmartValidator {

    /**
     * Ключ другого поля формы, с значением которого не должно совпасть значение текущего поля
     */
    private String otherFieldKey;

    /**
     * Конструктор
     *
     * @param otherFieldKey Ключ поля, с значением которого не должно совпасть значение текущего поля
     */
    public DistinctValueSmartValidator(String otherFieldKey) {
        setOtherFieldKey(otherFieldKey);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DistinctValueSmartValidator.class != o.getClass()) return false;

        DistinctValueSmartValidator that = (DistinctValueSmartValidator) o;

        // This is null-safe equality of the keys: two validators are equal when both keys are null
        // or the strings are equal.
        return !(otherFieldKey != null ?
                !otherFieldKey.equals(that.otherFieldKey) : that.otherFieldKey != null);

    }

    @Override
    public int hashCode() {
        return otherFieldKey != null ? otherFieldKey.hashCode() : 0;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {
        if (!field.isAttachedToForm()) {
            // Outside a form there is nothing to compare with, so the field passes.
            return true;
        }

        SmartField otherField = field.getForm().findFieldById(0, otherFieldKey);
        if (otherField == null) {
            // A missing other field also passes, whereas CompareDifferenceValidator fails in that
            // case.
            return true;
        }

        Object fieldValue = field.getCollectedParameterValue();
        // An empty own value always passes. Otherwise the values are compared with equals, so
        // values of different types, such as the text "12" and the number 12, count as distinct.
        return fieldValue == null || !fieldValue.equals(otherField.getCollectedParameterValue());
    }

    /**
     * Установить ключ другого поля формы, с значением которого не должно совпасть значение текущего поля
     *
     * @param fieldKey Ключ другого поля формы, с значением которого не должно совпасть значение текущего поля
     */
    public void setOtherFieldKey(String fieldKey) {
        // Both null and empty keys are rejected, so every validator built through the constructor
        // holds a non-empty key.
        if (fieldKey == null || fieldKey.length() == 0) {
            throw new IllegalArgumentException("Field's key cannot be empty");
        }
        otherFieldKey = fieldKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.otherFieldKey);
    }

    protected DistinctValueSmartValidator(Parcel in) {
        super(in);
        // The key is read back directly, without going through the setter, in the order
        // writeToParcel wrote it.
        this.otherFieldKey = in.readString();
    }

    public static final Parcelable.Creator<DistinctValueSmartValidator> CREATOR = new Parcelable.Creator<DistinctValueSmartValidator>() {
        @Override
        public DistinctValueSmartValidator createFromParcel(Parcel source) {
            return new DistinctValueSmartValidator(source);
        }

        @Override
        public DistinctValueSmartValidator[] newArray(int size) {
            return new DistinctValueSmartValidator[size];
        }
    };
}
