/*
 * Validates that another string field, looked up by key in the validated field's form, is
 * non-empty, whatever the validated field's own value is. The key is parcelled after the parent
 * state.
 */
package ru.tinkoff.tisdk.common.ui.smartfield;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class OtherNotEmptyValidator extends SmartValidator {

    private String fieldKey;

    public OtherNotEmptyValidator(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {
        // A field found under the key that is not a StringSmartField makes this cast throw.
        final StringSmartField otherField = (StringSmartField) field.getForm().findFieldById(0, fieldKey);
        // A missing field fails validation, the same as an empty one.
        return otherField != null && !StringUtilsKt.isEmpty(otherField.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fieldKey);
    }

    private OtherNotEmptyValidator(Parcel in) {
        super(in);
        // Reads back the single key that writeToParcel wrote after the parent state.
        this.fieldKey = in.readString();
    }

    public static final Parcelable.Creator<OtherNotEmptyValidator> CREATOR = new Parcelable.Creator<OtherNotEmptyValidator>() {
        @Override
        public OtherNotEmptyValidator createFromParcel(Parcel source) {
            return new OtherNotEmptyValidator(source);
        }

        @Override
        public OtherNotEmptyValidator[] newArray(int size) {
            return new OtherNotEmptyValidator[size];
        }
    };
}
