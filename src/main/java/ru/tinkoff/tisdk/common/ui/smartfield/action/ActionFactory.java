/*
 * Static builders for smart actions, each aimed at a single target field key. The three fill
 * builders all produce FillAndMarkAction and differ in source type and in whether mark keys are
 * set. The last builder returns an action that triggers the target's other actions.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import java.util.ArrayList;
import java.util.Arrays;

import ru.tinkoff.core.smartfields.action.FillSmartAction;
import ru.tinkoff.core.smartfields.action.PerformOtherActionsAction;

public class ActionFactory {

    /**
     * uncertainValues lists the target value keys that FillAndMarkAction passes to the scanning
     * handler when deciding whether to mark the filled field unsure.
     */
    public static FillSmartAction fillMapAction(String targetFieldKey, String targetValueKey, String sourceType, String... uncertainValues) {
        final FillAndMarkAction action = new FillAndMarkAction();
        final ArrayList<String> keys = new ArrayList<>(1);
        keys.add(targetFieldKey);
        action.setTargetFieldKeys(keys);
        action.setSourceType(sourceType);
        action.setTargetValueKey(targetValueKey);
        // Calling with no varargs gives an empty array and so an empty list; only an explicit null
        // array leaves the mark keys null.
        if (uncertainValues != null) {
            action.setMarkTargetValueKeys(Arrays.asList(uncertainValues));
        }
        return action;
    }

    /**
     * Uses the "field" source type and sets no mark keys, so they stay null.
     */
    public static FillSmartAction fillOtherAction(String targetFieldKey, String targetValueKey) {
        final FillAndMarkAction action = new FillAndMarkAction();
        final ArrayList<String> keys = new ArrayList<>(1);
        keys.add(targetFieldKey);
        action.setTargetFieldKeys(keys);
        action.setSourceType("field");
        action.setTargetValueKey(targetValueKey);
        return action;
    }

    /**
     * The same as fillOtherAction, but it reads from the "suggest" source.
     */
    public static FillSmartAction fillSuggestAction(String targetFieldKey, String targetValueKey) {
        final FillAndMarkAction action = new FillAndMarkAction();
        final ArrayList<String> keys = new ArrayList<>(1);
        keys.add(targetFieldKey);
        action.setTargetFieldKeys(keys);
        action.setSourceType("suggest");
        action.setTargetValueKey(targetValueKey);
        return action;
    }

    public static PerformOtherActionsAction performOtherActions(String targetFieldKey) {
        final PerformOtherActionsAction action = new PerformOtherActionsAction();
        final ArrayList<String> keys = new ArrayList<>(1);
        keys.add(targetFieldKey);
        action.setTargetFieldKeys(keys);
        return action;
    }
}
