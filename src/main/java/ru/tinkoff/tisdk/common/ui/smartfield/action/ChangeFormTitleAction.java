/*
 * The action sets a fixed title on the form that holds each target field, found as a neighbour of
 * the owner field. It runs only when the parent class's conditions hold. The title is parcelled
 * after the parent state.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.SmartAction;

public class ChangeFormTitleAction extends SmartAction {

    private static final String TYPE = "change_form_title";

    private String title;

    public ChangeFormTitleAction(final String targetFiledKey, final String title) {
        final ArrayList<String> keys = new ArrayList<>();
        keys.add(targetFiledKey);
        setTargetFieldKeys(keys);
        this.title = title;
    }

    @Override
    public void performOnField(SmartField<?> ownerField, ValueProvider valueProvider) {
        if (areConditionsCorrect(ownerField)) {
            for (final String targetFieldKey : getTargetFieldKeys()) {
                final SmartField field = findNeighbourField(ownerField, targetFieldKey);
                // The target field's parent must be a Form and must not be null. If several
                // targets share one form, that form simply receives the same title again.
                final Form parent = (Form) field.getParent();
                parent.setTitle(title);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    protected ChangeFormTitleAction(Parcel in) {
        super(in);
        // Reads back the title that writeToParcel wrote after the parent state.
        this.title = in.readString();
    }

    public static final Parcelable.Creator<ChangeFormTitleAction> CREATOR = new Parcelable.Creator<ChangeFormTitleAction>() {
        @Override
        public ChangeFormTitleAction createFromParcel(Parcel source) {
            return new ChangeFormTitleAction(source);
        }

        @Override
        public ChangeFormTitleAction[] newArray(int size) {
            return new ChangeFormTitleAction[size];
        }
    };
}
