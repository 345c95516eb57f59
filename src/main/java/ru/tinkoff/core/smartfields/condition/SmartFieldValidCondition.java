/*
 * Looks up a field of the same form by the stored key and reports its validation outcome. The key
 * comes from a constructor, from the "field" entry of a JSON object in fillWith, or from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order, with base-class data first
 * and then the key.
 */
package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * This condition checks whether the SmartField with given id is valid.
 */
public class SmartFieldValidCondition extends SmartCondition {

    private String fieldId;

    @Override
    protected boolean checkCondition(SmartField<?> fieldInForm) {
        // The lookup goes through the form of the field being evaluated, so the target has to be
        // in that same form. A missing target is an error here, not a false result.
        SmartField<?> targetField = fieldInForm.getForm().findFieldById(0, fieldId);

        if (targetField == null) {
            throw new IllegalStateException(String.format(
                    "Target field (%s) not found", fieldId));
        }

        return targetField.obtainValidationResult(true).isFieldValid();
    }

    @Override
    public void fillWith(JSONObject jsonObject) throws JSONException {
        super.fillWith(jsonObject);
        // getString throws JSONException when "field" is absent, so a condition with no target key
        // cannot be built from JSON.
        this.fieldId = jsonObject.getString("field");
    }

    public SmartFieldValidCondition() {
    }

    public SmartFieldValidCondition(String fieldId) {
        this.fieldId = fieldId;
    }

    public SmartFieldValidCondition(String fieldId, boolean negated) {
        super(negated);
        this.fieldId = fieldId;
    }

    public SmartFieldValidCondition(Parcel in) {
        super(in);
        this.fieldId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fieldId);
    }

    public static final Parcelable.Creator<SmartFieldValidCondition> CREATOR = new Parcelable.Creator<SmartFieldValidCondition>() {
        @Override
        public SmartFieldValidCondition createFromParcel(Parcel in) {
            return new SmartFieldValidCondition(in);
        }

        @Override
        public SmartFieldValidCondition[] newArray(int size) {
            return new SmartFieldValidCondition[size];
        }
    };
}
