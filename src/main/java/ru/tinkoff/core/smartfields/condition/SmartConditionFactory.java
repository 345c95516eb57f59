package ru.tinkoff.core.smartfields.condition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds conditions from their JSON descriptions by "type": "equals" (the selected item of a
 * single-choice list), "contains" (a multi-choice list), "value_equals", "valid" and
 * "suggest_picked". An unknown type or a null object gives null.
 */
public final class SmartConditionFactory {

    private SmartConditionFactory() {
    }

    public static SmartCondition createFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        final SmartCondition condition;
        switch (jsonObject.optString("type")) {
            case "equals":
                condition = new ListFieldEqualsCondition();
                break;
            case "contains":
                condition = new MultiChoiceContainsCondition();
                break;
            case "value_equals":
                condition = new ValueEqualsCondition();
                break;
            case "valid":
                condition = new SmartFieldValidCondition();
                break;
            case "suggest_picked":
                condition = new SuggestPickedCondition();
                break;
            default:
                return null;
        }
        condition.fillWith(jsonObject);
        return condition;
    }
}
