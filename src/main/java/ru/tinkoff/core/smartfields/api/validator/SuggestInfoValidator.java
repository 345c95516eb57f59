/*
 * A validator that passes when a field's additional info under a given key matches a constant
 * text. onValidate reads that info from the field. The suggest key and the constant are written to
 * the parcel after the base state and read back in the same order.
 */
package ru.tinkoff.core.smartfields.api.validator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;

/**
 * Checks what the picked suggestion told about the value: the field's additional info under the
 * suggest key must equal the constant.
 */
public class SuggestInfoValidator extends SmartValidator {

    private final String suggestKey;
    private final String constant;

    public SuggestInfoValidator(String suggestKey, String constant) {
        this.suggestKey = suggestKey;
        this.constant = constant;
    }

    protected SuggestInfoValidator(Parcel in) {
        super(in);
        // The read order must match writeToParcel: first the base state, then the key, then the
        // constant.
        suggestKey = in.readString();
        constant = in.readString();
    }

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        final Object info = smartField.getAdditionalInfo(suggestKey);
        // The info is compared through its toString, so the number 5 matches the constant "5".
        // Missing info always fails, and a null constant never matches non-null info.
        return info != null && TextUtils.equals(info.toString(), constant);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(suggestKey);
        dest.writeString(constant);
    }

    public static final Creator<SuggestInfoValidator> CREATOR = new Creator<SuggestInfoValidator>() {
        @Override
        public SuggestInfoValidator createFromParcel(Parcel source) {
            return new SuggestInfoValidator(source);
        }

        @Override
        public SuggestInfoValidator[] newArray(int size) {
            return new SuggestInfoValidator[size];
        }
    };
}
