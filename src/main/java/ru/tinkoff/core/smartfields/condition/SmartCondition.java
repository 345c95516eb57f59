package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * A condition on the form a field belongs to, under which an action runs or a validator applies.
 * A negated condition holds when its check fails.
 */
public abstract class SmartCondition implements Parcelable {

    private boolean negated;

    protected SmartCondition() {
    }

    protected SmartCondition(boolean negated) {
        this.negated = negated;
    }

    protected SmartCondition(Parcel in) {
        negated = in.readByte() == 1;
    }

    /**
     * @param fieldInForm the field the condition belongs to; other fields are looked up in its form
     */
    protected abstract boolean checkCondition(SmartField<?> fieldInForm);

    public boolean isConditionCorrect(SmartField<?> fieldInForm) {
        return negated != checkCondition(fieldInForm);
    }

    public boolean isNegated() {
        return negated;
    }

    /**
     * Reads the condition from its JSON description; "negated" is optional.
     */
    public void fillWith(JSONObject jsonObject) throws JSONException {
        negated = jsonObject.optBoolean("negated", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (negated ? 1 : 0));
    }
}
