/*
 * Marks the target field as meaningful or not, using the value the action receives. CREATOR
 * rebuilds the action from a Parcel by passing the parcel to the SmartAction constructor.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class ChangeMeaningfulAction extends SmartAction {

    @Override
    protected void apply(SmartField<?> smartField, Object value) {
        // The value is read through toString and Boolean.valueOf, so only "true" in any letter
        // case gives true. Any other text gives false, and a null value throws
        // NullPointerException.
        smartField.setMeaningful(Boolean.valueOf(value.toString()));
    }


    protected ChangeMeaningfulAction(Parcel in) {
        super(in);
    }

    public ChangeMeaningfulAction() {
        super();
    }

    public static final Parcelable.Creator<ChangeMeaningfulAction> CREATOR = new Parcelable.Creator<ChangeMeaningfulAction>() {
        @Override
        public ChangeMeaningfulAction createFromParcel(Parcel source) {
            return new ChangeMeaningfulAction(source);
        }

        @Override
        public ChangeMeaningfulAction[] newArray(int size) {
            return new ChangeMeaningfulAction[size];
        }
    };
}
