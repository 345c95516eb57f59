/*
 * Action that parses its value as a boolean and stores it as the current stepability of the
 * field's parameter key in the owning PreqFormGroup. It has no state beyond the base action, so
 * parcelling only delegates.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.SmartAction;

public class ChangeStepableAction extends SmartAction {
    public ChangeStepableAction() {
    }

    @Override
    protected void apply(SmartField<?> mineField, Object value) {
        // parseBoolean gives true only for "true" in any letter case; any other text, such as "1"
        // or "yes", gives false.
        Boolean stepability = Boolean.parseBoolean(value.toString());
        ((PreqFormGroup) mineField.getForm()).setCurrentStepability(mineField.getParameterKey(), stepability);
    }

    //<editor-fold desc="Parcelable impl">

    protected ChangeStepableAction(Parcel in) {
        // There are no extra fields, so only the base state is read.
        super(in);
    }

    public static final Parcelable.Creator<ChangeStepableAction> CREATOR = new Parcelable.Creator<ChangeStepableAction>() {
        @Override
        public ChangeStepableAction createFromParcel(Parcel in) {
            return new ChangeStepableAction(in);
        }

        @Override
        public ChangeStepableAction[] newArray(int size) {
            return new ChangeStepableAction[size];
        }
    };


    //</editor-fold>
}
