/*
 * Decides whether a suggest request should fire by checking that the field's current string value
 * contains a fixed marker substring, and carries that marker through a Parcel so the condition
 * survives being passed between Android components.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.condition;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Возвращает true, если значение поля содержит входной маркер
 */
public class ContainsSuggestCondition implements SuggestCondition {
    private final String marker;

    public ContainsSuggestCondition(final String marker) {
        this.marker = marker;
    }

    @Override
    public boolean isSatisfied(final SmartField<?> smartField) {
        // A null field and a field whose string value is null both make the condition false; with
        // marker "@", the value "a@b" gives true and "ab" gives false.
        final String value = smartField != null ? smartField.getStringValue() : null;
        return value != null && value.contains(marker);
    }

    @Override
    public boolean isValid() {
        return marker != null;
    }

    @Override
    public String toString() {
        return "ContainsCondition{" +
                "marker='" + marker + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the marker is written, and the Parcel constructor reads it back in the same single
        // step.
        dest.writeString(marker);
    }

    public static final Creator<ContainsSuggestCondition> CREATOR = new Creator<ContainsSuggestCondition>() {
        @Override
        public ContainsSuggestCondition createFromParcel(final Parcel source) {
            return new ContainsSuggestCondition(source);
        }

        @Override
        public ContainsSuggestCondition[] newArray(final int size) {
            return new ContainsSuggestCondition[size];
        }
    };

    protected ContainsSuggestCondition(final Parcel in) {
        marker = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
