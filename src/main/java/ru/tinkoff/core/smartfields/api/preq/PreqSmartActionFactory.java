/*
 * Adds one action type to the base factory. The base factory is asked first, and only when it
 * returns null is "change_stepability" mapped to ChangeStepableAction. Any other unknown type
 * still returns null.
 */
package ru.tinkoff.core.smartfields.api.preq;

import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.action.SmartActionFactory;

public class PreqSmartActionFactory extends SmartActionFactory {
    private static final String JSON_CHANGE_STEPABILITY_TYPE = "change_stepability";

    @Override
    public SmartAction createActionByType(String type) {
        SmartAction action = super.createActionByType(type);
        if (action != null) {
            return action;
        }
        switch (type) {
            case JSON_CHANGE_STEPABILITY_TYPE:
                action = new ChangeStepableAction();
                break;
        }
        return action;
    }
}
