package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.condition.SmartCondition;

/**
 * Something a field does to other fields of its form (fills, shows, hides them...) when its value
 * changes or a suggestion is picked. The targets are named by their keys; the value each target
 * gets comes from the source type: "preset" (the target value key itself), "field" (the text of
 * the field named by the target value key), "suggest" or "option_info" (the source field's
 * additional info under the target value key), or from a {@link ValueProvider}.
 */
public abstract class SmartAction implements Parcelable {

    public static final String SOURCE_PRESET = "preset";
    public static final String SOURCE_FIELD = "field";

    private ArrayList<String> targetFieldKeys = new ArrayList<>();
    private String sourceType;
    private String targetValueKey;
    private final List<SmartCondition> conditions = new ArrayList<>();

    /**
     * Gives the value for one target. This one gives none; subclasses override
     * {@link #getTargetValue(String, String, SmartField)}.
     */
    public static class ValueProvider {
        public Object getTargetValue(String sourceKey, String targetKey, SmartField<?> targetField) {
            return null;
        }
    }

    public SmartAction() {
    }

    protected SmartAction(Parcel in) {
        in.readStringList(targetFieldKeys);
        sourceType = in.readString();
        targetValueKey = in.readString();
        in.readList(conditions, SmartCondition.class.getClassLoader());
    }

    /**
     * Runs the action for the field it belongs to when all its conditions hold.
     *
     * @param valueProvider null takes the values from the source type
     */
    public void performOnField(SmartField<?> field, ValueProvider valueProvider) {
        if (areConditionsCorrect(field)) {
            onPerform(field, valueProvider);
        }
    }

    /**
     * True when every condition of the action holds for the field.
     */
    protected boolean areConditionsCorrect(SmartField<?> field) {
        for (SmartCondition condition : conditions) {
            if (!condition.isConditionCorrect(field)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the value of each target to it, in the order of the target keys.
     */
    protected void onPerform(SmartField<?> smartField, ValueProvider valueProvider) {
        checkAttachedToFormOrThrow(smartField);
        for (String key : targetFieldKeys) {
            final SmartField<?> target = findNeighbourField(smartField, key);
            final Object value = valueProvider != null ?
                    valueProvider.getTargetValue(targetValueKey, key, target) :
                    getSourceValue(smartField);
            apply(target, value);
        }
    }

    private Object getSourceValue(SmartField<?> source) {
        if (SOURCE_PRESET.equals(sourceType)) {
            return targetValueKey;
        }
        if (SOURCE_FIELD.equals(sourceType)) {
            final SmartField<?> field = findNeighbourField(source, targetValueKey);
            return field.getStringValue();
        }
        return source.getAdditionalInfo(targetValueKey);
    }

    /**
     * Gives the target its value.
     */
    protected void apply(SmartField<?> smartField, Object value) {
    }

    protected void checkAttachedToFormOrThrow(SmartField<?> smartField) {
        if (!smartField.isAttachedToForm()) {
            throw new IllegalStateException("Field " + smartField.getParameterKey() + " is not attached to a form");
        }
    }

    /**
     * The field with the given key in the same form; a missing one is an error of the form's
     * description.
     */
    protected SmartField<?> findNeighbourField(SmartField<?> smartField, String key) {
        final SmartField<?> field = smartField.getForm().findFieldById(0, key);
        if (field == null) {
            throw new IllegalStateException("Target field (" + key + ") not found");
        }
        return field;
    }

    public void addCondition(SmartCondition condition) {
        conditions.add(condition);
    }

    public ArrayList<String> getTargetFieldKeys() {
        return targetFieldKeys;
    }

    public void setTargetFieldKeys(List<String> targetFieldKeys) {
        this.targetFieldKeys = new ArrayList<>(targetFieldKeys);
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTargetValueKey() {
        return targetValueKey;
    }

    public void setTargetValueKey(String targetValueKey) {
        this.targetValueKey = targetValueKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(targetFieldKeys);
        dest.writeString(sourceType);
        dest.writeString(targetValueKey);
        dest.writeList(conditions);
    }
}
