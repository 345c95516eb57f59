/*
 * Compares the string form of another field in the same form with an expected string, which may be
 * null to require that the target has no value. The target is looked up by key through the
 * evaluated field's form, and a missing target raises IllegalStateException. Data arrives through
 * the constructors, through JSON via fillWith, or through a Parcel, and it is written and read in
 * the same order.
 */
package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;

public class ValueEqualsCondition extends SmartCondition {

    private String correctValue;
    private String targetFieldKey;

    @Override
    protected boolean checkCondition(SmartField<?> fieldInForm) {
        SmartField<?> targetField = fieldInForm.getForm().findFieldById(0, targetFieldKey);

        if (targetField == null) {
            throw new IllegalStateException(String.format(
                    "Target field (%s) not found", targetFieldKey));
        }

        String targetValue = targetField.getStringValue();
        // Two nulls match, so a null expected value gives true only when getStringValue returns
        // null. Otherwise equals decides: expected "5" against "5" is true, and against null is
        // false.
        return (correctValue == null && targetValue == null ||
                (correctValue != null && correctValue.equals(targetValue)));
    }

    @Override
    public void fillWith(JSONObject jsonObject) throws JSONException {
        super.fillWith(jsonObject);
        // isNull is checked first because getString on a JSON null would not give a Java null. A
        // "value" entry that is absent or null becomes null.
        this.correctValue = jsonObject.isNull("value") ? null : jsonObject.getString("value");
        this.targetFieldKey = jsonObject.getString("field");
    }

    public ValueEqualsCondition() {
    }

    public ValueEqualsCondition(String correctValue, String targetFieldKey) {
        this.correctValue = correctValue;
        this.targetFieldKey = targetFieldKey;
    }

    public ValueEqualsCondition(boolean negated, String correctValue, String targetFieldKey) {
        super(negated);
        this.correctValue = correctValue;
        this.targetFieldKey = targetFieldKey;
    }

    public ValueEqualsCondition(Parcel in) {
        super(in);
        this.correctValue = in.readString();
        this.targetFieldKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.correctValue);
        dest.writeString(this.targetFieldKey);
    }

    public static final Parcelable.Creator<ValueEqualsCondition> CREATOR = new Parcelable.Creator<ValueEqualsCondition>() {
        @Override
        public ValueEqualsCondition createFromParcel(Parcel source) {
            return new ValueEqualsCondition(source);
        }

        @Override
        public ValueEqualsCondition[] newArray(int size) {
            return new ValueEqualsCondition[size];
        }
    };
}
