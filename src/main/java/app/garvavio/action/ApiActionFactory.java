/*
 * Action factory that passes every action type to the parent factory and returns its result, which
 * is null for types the parent does not create.
 */
package app.garvavio.action;

import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.action.SmartActionFactory;

public class ApiActionFactory extends SmartActionFactory {

    @Override
    public SmartAction createActionByType(String actionType) {
        SmartAction action = super.createActionByType(actionType);
        if (action != null) {
            return action;
        }

        return null;
    }
}
