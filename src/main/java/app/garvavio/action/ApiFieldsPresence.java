/*
 * Field-presence rule for the expanded form: a field counts as present only when it is non-null,
 * meaningful, editable and attached to the form.
 */
package app.garvavio.action;

import android.os.Parcelable;

import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.SmartField;

public class ApiFieldsPresence extends FieldsPresence.ExpandedFieldPresence {

    /**
     * Restored through ApiFieldsPresenceCreator, which builds a fresh instance.
     */
    public static final Parcelable.Creator<ApiFieldsPresence> CREATOR = new ApiFieldsPresenceCreator();

    @Override
    public boolean resolve(SmartField<?> field) {
        boolean isSelectedField = field != null && field.isMeaningful() && field.isEditable();
        return isSelectedField && field.isAttachedToForm();
    }

    @Override
    public void onIterateInForm(SmartField<?> field) {
        if (field != null) {

            if (!field.isAttachedToForm()) {
            }
        }
    }

}
