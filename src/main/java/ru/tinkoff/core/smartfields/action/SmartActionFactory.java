/*
 * Builds SmartAction objects from JSON descriptions. createActionFromJson reads "type" and either
 * picks a built-in action or, for "custom", asks createCustomActionById, which subclasses can
 * override, using "id". It then stores the target fields, source type and value key on the action,
 * validates them, and adds each condition that SmartConditionFactory builds from the "conditions"
 * array. Unknown types and unknown custom ids give null instead of an error.
 */
package ru.tinkoff.core.smartfields.action;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.condition.SmartCondition;
import ru.tinkoff.core.smartfields.condition.SmartConditionFactory;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

public class SmartActionFactory {

    /**
     * When "type" has this value, the action is built by createCustomActionById instead of the
     * switch in createActionByType.
     */
    public static final String TYPE_CUSTOM = "custom";
    private static final String JSON_CHANGE_EXISTING_TYPE = "change_existing";
    private static final String JSON_CHANGE_VISIBILITY_EXISTING_TYPE = "change_visibility_existing";
    private static final String JSON_CHANGE_VISIBILITY_TYPE = "change_visibility";
    private static final String JSON_FILL_OTHER_FIELD_TYPE = "fill_other_field";
    private static final String JSON_PERFORM_FIELD_ACTIONS_TYPE = "perform_field_actions";

    /**
     * Collects the keys of the fields an action targets. A single "field" string takes priority
     * over a "fields" array.
     */
    private ArrayList<String> parseTargetFields(JSONObject jsonObject) throws JSONException {
        ArrayList<String> targetFields = new ArrayList<>();

        // With null as the fallback, a missing "field" can be told apart from an empty one. For
        // example, {"field":"a","fields":["b"]} yields ["a"].
        String targetField = jsonObject.optString("field", null);
        if (targetField != null) {
            targetFields.add(targetField);
        } else {
            // This line is reached only without "field". In that case "fields" must be an array,
            // or getJSONArray throws JSONException.
            JSONArray fieldsArray = jsonObject.getJSONArray("fields");
            for (int i = 0; i < fieldsArray.length(); i++) {
                // The entries are read with optString, so a numeric entry becomes its text instead
                // of failing.
                targetFields.add(fieldsArray.optString(i));
            }
        }

        return targetFields;
    }

    /**
     * Rejects an action whose settings cannot work, by throwing IllegalArgumentException. Target
     * fields are checked for every action type.
     */
    protected void checkActionCorrectness(
            SmartAction action,
            ArrayList<String> targetFields,
            String sourceType,
            String targetValueKey) {
        // An empty "fields" array passes parsing but is rejected here.
        if (targetFields == null || targetFields.isEmpty()) {
            throw new IllegalArgumentException("targetFields should not be empty for SmartAction");
        }

        // This action only triggers other fields' actions, so it needs no source type or value
        // key.
        if (action instanceof PerformOtherActionsAction) {
            return;
        }

        if (TextUtils.isEmpty(sourceType)) {
            throw new IllegalArgumentException("sourceType should not be empty for SmartAction");
        }

        // A "preset" source may omit the value key. Any other source type without "value" throws.
        if (TextUtils.isEmpty(targetValueKey) && !sourceType.equals("preset")) {
            throw new IllegalArgumentException("targetValueKey should not be empty for SmartAction");
        }
    }

    /**
     * Maps a built-in type string to a new action, or returns null for unknown types. A null type
     * throws NullPointerException because the switch is on a String.
     */
    public SmartAction createActionByType(String type) {
        switch (type) {
            case JSON_FILL_OTHER_FIELD_TYPE:
                return new FillSmartAction();
            case JSON_CHANGE_VISIBILITY_TYPE:
                return new ChangeVisibilityAction();
            case JSON_CHANGE_EXISTING_TYPE:
                return new ChangeMeaningfulAction();
            case JSON_PERFORM_FIELD_ACTIONS_TYPE:
                return new PerformOtherActionsAction();
            case JSON_CHANGE_VISIBILITY_EXISTING_TYPE:
                return new ChangeVisibilityAndMeaningfulAction();
        }
        return null;
    }

    //Override this method to create your own SmartAction by specified id
    public SmartAction createCustomActionById(String id) {
        return null;
    }

    /**
     * A null object gives null. A missing "type" makes getString throw JSONException.
     */
    public SmartAction createActionFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SmartAction action;
        String type = jsonObject.getString("type");
        if (type.equals(TYPE_CUSTOM)) {
            // The id is cast to String, so a non-string value at "id" throws ClassCastException.
            String id = (String) JsonUtils.optByPath(jsonObject, "id");
            action = createCustomActionById(id);
        } else {
            action = createActionByType(type);
        }

        // With no action, the fields, source and conditions are not read at all, so null is
        // returned without validating them.
        if (action != null) {
            final ArrayList<String> targetFields = parseTargetFields(jsonObject);
            final String sourceType = (String) JsonUtils.optByPath(jsonObject, "source.type");
            final String targetValueKey = (String) JsonUtils.optByPath(jsonObject, "source.value");
            // The values are stored before validation. If the check throws, the action is never
            // returned.
            action.setTargetFieldKeys(targetFields);
            action.setSourceType(sourceType);
            action.setTargetValueKey(targetValueKey);

            checkActionCorrectness(action, targetFields, sourceType, targetValueKey);

            // The anonymous processor can only capture an effectively final local, and action is
            // assigned in two branches, so a final copy is made.
            final SmartAction finalAction = action;

            JsonUtils.iterateArray(jsonObject, "conditions", new JsonUtils.JSONArrayProcessor() {
                @Override
                public void process(int i, boolean hasDifferentFields, JSONObject jsonObject) throws JSONException {
                    SmartCondition condition = SmartConditionFactory.createFromJson(jsonObject);
                    // Entries that SmartConditionFactory cannot turn into a condition are skipped
                    // without an error.
                    if (condition != null) {
                        finalAction.addCondition(condition);
                    }
                }
            });
        }
        // May be null for an unknown type, or when createCustomActionById is not overridden.
        return action;
    }
}
