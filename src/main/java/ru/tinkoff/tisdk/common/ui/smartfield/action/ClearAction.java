/*
 * The action clears each target field found next to the owner field, but only when the parent
 * class's conditions hold. It parcels no state of its own.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.SmartAction;

public class ClearAction extends SmartAction {

    public ClearAction(String targetFieldKey) {
        final ArrayList<String> keys = new ArrayList<>();
        keys.add(targetFieldKey);
        setTargetFieldKeys(keys);
    }

    @Override
    public void performOnField(SmartField<?> ownerField, ValueProvider valueProvider) {
        if (areConditionsCorrect(ownerField)) {
            for (final String targetFieldKey : getTargetFieldKeys()) {
                // The neighbour lookup result is used without a null check, so the target key must
                // resolve.
                final SmartField field = findNeighbourField(ownerField, targetFieldKey);
                field.clear();
            }
        }
    }

    public static final Parcelable.Creator<ClearAction> CREATOR = new Parcelable.Creator<ClearAction>() {
        @Override
        public ClearAction createFromParcel(Parcel source) {
            return new ClearAction(source);
        }

        @Override
        public ClearAction[] newArray(int size) {
            return new ClearAction[size];
        }
    };

    protected ClearAction(Parcel in) {
        super(in);
    }
}
