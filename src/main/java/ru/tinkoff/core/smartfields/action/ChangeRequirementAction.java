/*
 * Sets the required flag of the target field from the value the action receives, and can be
 * restored from a Parcel through CREATOR.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class ChangeRequirementAction extends SmartAction {

    @Override
    protected void apply(SmartField<?> smartField, Object value) {
        // Boolean.valueOf on the text means "TRUE" or "true" makes the field required, while "1",
        // "yes" or "" make it optional. A null value throws before anything is changed.
        Boolean requirement = Boolean.valueOf(value.toString());
        // The flag is stored on the field's info object, not set through a setter on the field
        // itself.
        smartField.getInfo().setRequiredField(requirement);
    }


    protected ChangeRequirementAction(Parcel in) {
        super(in);
    }

    public ChangeRequirementAction() {
        super();
    }

    public static final Parcelable.Creator<ChangeRequirementAction> CREATOR = new Parcelable.Creator<ChangeRequirementAction>() {
        @Override
        public ChangeRequirementAction createFromParcel(Parcel source) {
            return new ChangeRequirementAction(source);
        }

        @Override
        public ChangeRequirementAction[] newArray(int size) {
            return new ChangeRequirementAction[size];
        }
    };
}
