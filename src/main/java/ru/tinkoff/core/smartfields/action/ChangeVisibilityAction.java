/*
 * Shows or hides the target field according to the value the action receives. CREATOR restores the
 * action from a Parcel through the SmartAction constructor.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class ChangeVisibilityAction extends SmartAction {

    @Override
    protected void apply(SmartField<?> smartField, Object value) {
        // The value is turned into text first, so the Boolean true and the string "True" both show
        // the field. Anything else hides it, and a null value throws.
        smartField.setVisible(Boolean.valueOf(value.toString()));
    }


    protected ChangeVisibilityAction(Parcel in) {
        super(in);
    }

    public ChangeVisibilityAction() {
        super();
    }

    public static final Parcelable.Creator<ChangeVisibilityAction> CREATOR = new Parcelable.Creator<ChangeVisibilityAction>() {
        @Override
        public ChangeVisibilityAction createFromParcel(Parcel source) {
            return new ChangeVisibilityAction(source);
        }

        @Override
        public ChangeVisibilityAction[] newArray(int size) {
            return new ChangeVisibilityAction[size];
        }
    };
}
