/*
 * Writes the received value into the target field as text, or clears the field when there is no
 * value. CREATOR restores the action from a Parcel.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class FillSmartAction extends SmartAction {

    @Override
    protected void apply(SmartField<?> smartField, Object value) {
        // A null value clears the field instead of being written as text, which would otherwise
        // throw on toString.
        if (value == null) {
            smartField.clear();
        } else {
            smartField.updateValueFromString(value.toString(), false);
        }
    }


    protected FillSmartAction(Parcel in) {
        super(in);
    }

    public FillSmartAction() {
        super();
    }

    public static final Parcelable.Creator<FillSmartAction> CREATOR = new Parcelable.Creator<FillSmartAction>() {
        @Override
        public FillSmartAction createFromParcel(Parcel source) {
            return new FillSmartAction(source);
        }

        @Override
        public FillSmartAction[] newArray(int size) {
            return new FillSmartAction[size];
        }
    };
}
