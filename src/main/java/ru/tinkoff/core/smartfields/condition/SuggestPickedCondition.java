/*
 * Evaluates to the isValueSuggested flag of another field in the same form. That field is found by
 * the key read from the JSON "field" entry or from a Parcel. An unknown key raises
 * IllegalStateException instead of returning false.
 */
package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;

public class SuggestPickedCondition extends SmartCondition {

    private String targetFieldKey;

    @Override
    protected boolean checkCondition(SmartField<?> fieldInForm) {
        SmartField<?> targetField = fieldInForm.getForm().findFieldById(0, targetFieldKey);

        if (targetField == null) {
            throw new IllegalStateException(String.format(
                    "Target field (%s) not found", targetFieldKey));
        }

        return targetField.isValueSuggested();
    }

    @Override
    public void fillWith(JSONObject jsonObject) throws JSONException {
        super.fillWith(jsonObject);
        this.targetFieldKey = jsonObject.getString("field");
    }

    public SuggestPickedCondition() {
    }

    /**
     * Reads the key after the base-class data, matching the order that writeToParcel writes them.
     * Changing one without the other would shift every read that follows.
     */
    public SuggestPickedCondition(Parcel in) {
        super(in);
        this.targetFieldKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetFieldKey);
    }

    public static final Parcelable.Creator<SuggestPickedCondition> CREATOR = new Parcelable.Creator<SuggestPickedCondition>() {
        @Override
        public SuggestPickedCondition createFromParcel(Parcel source) {
            return new SuggestPickedCondition(source);
        }

        @Override
        public SuggestPickedCondition[] newArray(int size) {
            return new SuggestPickedCondition[size];
        }
    };
}
