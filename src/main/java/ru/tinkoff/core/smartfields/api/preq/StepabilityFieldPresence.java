/*
 * Decides whether a smart field counts as present by using the step state that a PreqFormGroup
 * form keeps for the field's parameter key. While the form iterates, it asks that form to restore
 * the state for the key, and resolve then reads the current state.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;

public class StepabilityFieldPresence extends FieldsPresence.ExpandedFieldPresence {

    /**
     * Unparcelling reads nothing from the parcel, so an instance carries no state of its own and
     * everything comes from the field's form.
     */
    public static final Parcelable.Creator<StepabilityFieldPresence> CREATOR = new Parcelable.Creator<StepabilityFieldPresence>() {
        @Override
        public StepabilityFieldPresence createFromParcel(Parcel source) {
            return new StepabilityFieldPresence();
        }

        @Override
        public StepabilityFieldPresence[] newArray(int size) {
            return new StepabilityFieldPresence[size];
        }
    };

    @Override
    public void onIterateInForm(SmartField<?> field) {
        if (field != null && field.isAttachedToForm()) {
            Form f = field.getForm();
            if (!(f instanceof PreqFormGroup)) {
                return;
            }
            ((PreqFormGroup) f).restoreStepability(field.getParameterKey());
        }
    }

    @Override
    public boolean resolve(SmartField<?> field) {
        // A field that is null, not meaningful or not editable is never present, whatever its form
        // holds.
        boolean n = (field != null && field.isMeaningful() && field.isEditable());

        if (n && field != null && field.isAttachedToForm()) {
            Form f = field.getForm();
            if (!(f instanceof PreqFormGroup)) {
                // On any other kind of form, a meaningful, editable, attached field is simply
                // present.
                return true;
            }
            return ((PreqFormGroup) f).getCurrentStepability(field.getParameterKey());
        }
        // Detached fields resolve to absent even when they are meaningful and editable.
        return false;
    }
}
