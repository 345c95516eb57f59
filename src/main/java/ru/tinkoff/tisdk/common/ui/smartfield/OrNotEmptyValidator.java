/*
 * Validates that at least one of two string fields in the validated field's form is non-empty. The
 * field being validated is used only to reach its form. The two keys are written to and read from
 * a parcel in the same order after the parent state.
 */
package ru.tinkoff.tisdk.common.ui.smartfield;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class OrNotEmptyValidator extends SmartValidator {

    private String fieldKey1;

    private String fieldKey2;

    public OrNotEmptyValidator(String fieldKey1, String fieldKey2) {
        this.fieldKey1 = fieldKey1;
        this.fieldKey2 = fieldKey2;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {
        final Form form = field.getForm();
        // A field with either key that is not a StringSmartField makes the cast throw.
        final StringSmartField field1 = (StringSmartField) form.findFieldById(0, fieldKey1);
        final StringSmartField field2 = (StringSmartField) form.findFieldById(0, fieldKey2);
        // A field that is missing counts as empty. For example, key1 empty and key2 holding "abc"
        // passes, while both missing fails.
        return (field1 != null && !StringUtilsKt.isEmpty(field1.getValue()))
                || (field2 != null && !StringUtilsKt.isEmpty(field2.getValue()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fieldKey1);
        dest.writeString(this.fieldKey2);
    }

    /**
     * The keys are read in the order writeToParcel wrote them: key1, then key2.
     */
    private OrNotEmptyValidator(Parcel in) {
        super(in);
        this.fieldKey1 = in.readString();
        this.fieldKey2 = in.readString();
    }

    public static final Parcelable.Creator<OrNotEmptyValidator> CREATOR = new Parcelable.Creator<OrNotEmptyValidator>() {
        @Override
        public OrNotEmptyValidator createFromParcel(Parcel source) {
            return new OrNotEmptyValidator(source);
        }

        @Override
        public OrNotEmptyValidator[] newArray(int size) {
            return new OrNotEmptyValidator[size];
        }
    };
}
