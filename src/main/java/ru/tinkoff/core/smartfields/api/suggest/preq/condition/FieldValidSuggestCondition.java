/*
 * Makes a suggest request depend on another field of the same form. The condition looks that field
 * up by its key and compares the outcome of its validation with the expected boolean. The key and
 * the expected result go to and from a Parcel in a fixed order.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.condition;

import android.os.Parcel;
import android.text.TextUtils;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Возвращает true, если результат валидации поля с заданным идентификатором (fieldKey)
 * совпадает с expectedResult
 */
public class FieldValidSuggestCondition implements SuggestCondition {
    private final String fieldKey;
    private final boolean expectedResult;

    public FieldValidSuggestCondition(final String fieldKey, final boolean expectedResult) {
        this.fieldKey = fieldKey;
        this.expectedResult = expectedResult;
    }

    @Override
    public boolean isSatisfied(final SmartField<?> smartField) {
        // The lookup only happens when the field is attached to a form; otherwise, or when no
        // field has this key, the condition is false whatever expectedResult is.
        final SmartField<?> field = smartField != null &&
                smartField.isAttachedToForm() ? smartField.getForm().findFieldById(0, fieldKey) : null;
        // validate() runs on every check, so with expectedResult false the condition holds while
        // the referenced field fails validation.
        return field != null && field.validate() == expectedResult;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(fieldKey);
    }

    @Override
    public String toString() {
        return "FieldValidSuggestCondition{" +
                "fieldKey='" + fieldKey + '\'' +
                ", expectedResult=" + expectedResult +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.fieldKey);
        // The boolean travels as one byte, 1 or 0, after the key; the Parcel constructor reads in
        // the same order and treats any nonzero byte as true.
        dest.writeByte(this.expectedResult ? (byte) 1 : (byte) 0);
    }

    public static final Creator<FieldValidSuggestCondition> CREATOR = new Creator<FieldValidSuggestCondition>() {
        @Override
        public FieldValidSuggestCondition createFromParcel(final Parcel source) {
            return new FieldValidSuggestCondition(source);
        }

        @Override
        public FieldValidSuggestCondition[] newArray(final int size) {
            return new FieldValidSuggestCondition[size];
        }
    };

    protected FieldValidSuggestCondition(final Parcel in) {
        this.fieldKey = in.readString();
        this.expectedResult = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
