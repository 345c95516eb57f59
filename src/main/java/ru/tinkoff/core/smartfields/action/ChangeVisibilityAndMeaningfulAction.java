/*
 * Sets the target field's visibility and meaningfulness together from one value, so a single rule
 * can both show a field and mark it meaningful, or hide it and mark it not meaningful. CREATOR
 * restores it from a Parcel.
 */
package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

public class ChangeVisibilityAndMeaningfulAction extends SmartAction {

    @Override
    protected void apply(SmartField<?> smartField, Object value) {
        // The value is parsed once and the result drives both setters, so after apply the two
        // flags always match. For example, "false" hides the field and marks it not meaningful.
        Boolean requiremnt = Boolean.parseBoolean(value.toString());
        smartField.setVisible(requiremnt);
        smartField.setMeaningful(requiremnt);
    }


    public ChangeVisibilityAndMeaningfulAction(Parcel in) {
        super(in);
    }

    public ChangeVisibilityAndMeaningfulAction() {
        super();
    }

    public static final Parcelable.Creator<ChangeVisibilityAndMeaningfulAction> CREATOR = new Parcelable.Creator<ChangeVisibilityAndMeaningfulAction>() {
        @Override
        public ChangeVisibilityAndMeaningfulAction createFromParcel(Parcel source) {
            return new ChangeVisibilityAndMeaningfulAction(source);
        }

        @Override
        public ChangeVisibilityAndMeaningfulAction[] newArray(int size) {
            return new ChangeVisibilityAndMeaningfulAction[size];
        }
    };
}
