/*
 * Fires a suggest request only once the field's string value is longer than a configured count,
 * and keeps that count across Parcel round trips as a single int.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.condition;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Возвращает true, если текущее значение поля имеет длину > length
 */
public class LengthSuggestCondition implements SuggestCondition {
    private final int length;

    public LengthSuggestCondition(final int length) {
        this.length = length;
    }

    @Override
    public boolean isSatisfied(final SmartField<?> smartField) {
        final String value = smartField != null ? smartField.getStringValue() : null;
        // The comparison is strict: with length 2, "ab" gives false and "abc" gives true; with
        // length 0 any non-empty value passes, and a null value never does.
        return value != null && value.length() > length;
    }

    @Override
    public boolean isValid() {
        // Zero counts as valid and a negative count as invalid.
        return length >= 0;
    }

    @Override
    public String toString() {
        return "LengthCondition{" +
                "length=" + length +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.length);
    }

    public static final Creator<LengthSuggestCondition> CREATOR = new Creator<LengthSuggestCondition>() {
        @Override
        public LengthSuggestCondition createFromParcel(final Parcel source) {
            return new LengthSuggestCondition(source);
        }

        @Override
        public LengthSuggestCondition[] newArray(final int size) {
            return new LengthSuggestCondition[size];
        }
    };

    protected LengthSuggestCondition(final Parcel in) {
        this.length = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
