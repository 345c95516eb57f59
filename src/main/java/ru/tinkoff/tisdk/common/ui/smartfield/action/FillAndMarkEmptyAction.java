/*
 * A fill-and-mark action that only writes into fields whose current value is null or an empty
 * String. Filled fields are left untouched and are never marked.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class FillAndMarkEmptyAction extends FillAndMarkAction {

    public FillAndMarkEmptyAction() {}

    @Override
    protected void apply(SmartField<?> field, Object value) {
        final Object currentValue = field.getValue();
        // Only String values are tested for emptiness; any other non-null value, such as a Date,
        // counts as filled and is skipped.
        if (currentValue == null || (currentValue instanceof String && ((String) currentValue).isEmpty())) {
            super.apply(field, value);
        }
    }

    public static final Parcelable.Creator<FillAndMarkEmptyAction> CREATOR = new Parcelable.Creator<FillAndMarkEmptyAction>() {
        @Override
        public FillAndMarkEmptyAction createFromParcel(Parcel source) {
            return new FillAndMarkEmptyAction(source);
        }

        @Override
        public FillAndMarkEmptyAction[] newArray(int size) {
            return new FillAndMarkEmptyAction[size];
        }
    };

    FillAndMarkEmptyAction(Parcel in) {
        // No state is parcelled beyond what FillAndMarkAction writes.
        super(in);
    }
}
