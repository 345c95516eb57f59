/*
 * Makes the fields named as its targets run their own actions, instead of changing a field value
 * itself. CREATOR restores the action from a Parcel.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class PerformOtherActionsAction extends SmartAction {

    @Override
    protected void onPerform(SmartField<?> smartField, ValueProvider valueProvider) {
        // Target fields are looked up as neighbours of this field, so the attachment check must
        // pass before any lookup.
        checkAttachedToFormOrThrow(smartField);

        // Target fields run their actions in the order their keys are listed. Each field's actions
        // all run before the next key is handled.
        for (String key : getTargetFieldKeys()) {
            SmartField<?> field = findNeighbourField(smartField, key);
            field.getActionHolder().performAllActions(field, valueProvider);
        }
    }


    protected PerformOtherActionsAction(Parcel in) {
        super(in);
    }

    public PerformOtherActionsAction() {
        super();
    }

    public static final Parcelable.Creator<PerformOtherActionsAction> CREATOR = new Parcelable.Creator<PerformOtherActionsAction>() {
        @Override
        public PerformOtherActionsAction createFromParcel(Parcel source) {
            return new PerformOtherActionsAction(source);
        }

        @Override
        public PerformOtherActionsAction[] newArray(int size) {
            return new PerformOtherActionsAction[size];
        }
    };
}
