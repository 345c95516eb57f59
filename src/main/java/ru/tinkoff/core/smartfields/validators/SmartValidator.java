package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.condition.SmartCondition;

/**
 * Validator for a SmartField
 */
public abstract class SmartValidator implements Parcelable {
    private String errorMessage;

    private final List<SmartCondition> conditions = new ArrayList<>();

    public SmartValidator() {
    }

    /**
     * Subclasses call this first and then read their own fields, in the order writeToParcel wrote
     * them.
     */
    protected SmartValidator(Parcel in) {
        errorMessage = in.readString();
        in.readList(conditions, SmartCondition.class.getClassLoader());
    }

    /**
     * Every condition must hold for validation to run. An empty list means it always runs.
     */
    private boolean isValidationRequired(SmartField<?> smartField) {
        for (SmartCondition condition : conditions) {
            if (!condition.isConditionCorrect(smartField)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Add some conditions to this validator
     *
     * @param condition Given smart condition for adding validator
     */
    public void addCondition(SmartCondition condition) {
        conditions.add(condition);
    }

    /**
     * Delete all conditions. Now this validator always runs its validation
     */
    public void clearConditions() {
        conditions.clear();
    }

    /**
     * Get error message on validator fail
     *
     * @return Error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Set custom error message
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Validate given SmartField
     *
     * @return Validation result
     */
    public boolean validate(SmartField<?> smartField) {
        // When a condition fails, onValidate is not called and the field counts as valid.
        if (isValidationRequired(smartField)) {
            return onValidate(smartField);
        }

        return true;
    }

    protected abstract boolean onValidate(SmartField<?> smartField);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before any subclass fields. The order must match the Parcel constructor.
        dest.writeString(errorMessage);
        dest.writeList(conditions);
    }
}
